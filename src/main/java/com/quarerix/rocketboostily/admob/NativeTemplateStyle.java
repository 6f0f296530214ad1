package com.quarerix.rocketboostily.admob;

/**
 * Style of a native ad template. No screen sets a style field, so the built style is the
 * template's own look.
 */
public class NativeTemplateStyle {

    public static class Builder {

        public NativeTemplateStyle build() {
            return new NativeTemplateStyle();
        }
    }
}
