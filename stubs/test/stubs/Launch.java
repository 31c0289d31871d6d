package stubs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.samsung.galaxy.s9.music.player.activities.AboutActivity;
import com.samsung.galaxy.s9.music.player.activities.BlacklistActivity;
import com.samsung.galaxy.s9.music.player.tageditor.TagEditorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start, with Robolectric as the Android host: fills the MediaStore stand-in from the audio
 * files of -Dmusic (default: the tests' sample), opens -Dscreen (About, Blacklist or TagEditor,
 * the last for the first track) as Android would, prints its texts and writes target/SCREEN.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {
    @Test
    public void open() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        MediaStoreStub.register();
        File[] files = new File(System.getProperty("music", "src/test/resources")).listFiles();
        Arrays.sort(files);
        long trackId = 0;
        long albumId = 0;
        for (File file : files) {
            if (file.getName().matches("(?i).*\\.(mp3|m4a|flac|ogg|wma|wav)")) {
                long id = MediaStoreStub.addTrack(context, file, ++albumId);
                trackId = trackId == 0 ? id : trackId;
            }
        }
        String screen = System.getProperty("screen", "About");
        Intent intent;
        if (screen.equals("Blacklist")) {
            Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
            BlacklistActivity.start(caller);
            intent = shadowOf(caller).getNextStartedActivity();
        } else if (screen.equals("TagEditor")) {
            intent = new Intent(context, TagEditorActivity.class).putExtra("track_id", trackId).putExtra("album_id", 1L);
        } else {
            intent = new Intent(context, AboutActivity.class);
        }
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View decor = activity.getWindow().getDecorView();
        printTexts(decor);
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/" + screen + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/" + screen + ".png");
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
