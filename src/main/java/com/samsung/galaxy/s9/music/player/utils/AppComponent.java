/*
 * Dagger component that fills the @Inject members of TagEditorActivity; types with @Inject
 * constructors need no module.
 */
package com.samsung.galaxy.s9.music.player.utils;

import com.samsung.galaxy.s9.music.player.tageditor.TagEditorActivity;

import dagger.Component;

@Component
public interface AppComponent {
    void inject(TagEditorActivity activity);
}
