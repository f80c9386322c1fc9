/*
 * Shows every character of the displayed text as a bullet while keeping the text length, replacing
 * the transformation the parent class would produce.
 */
package com.lanvonex.mobile.views;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

public class MaskingTransformationMethod extends PasswordTransformationMethod{

    private final char maskChar;

    public MaskingTransformationMethod(){
        maskChar = '\u2022';
    }

    /**
     * A view over the source text that reports its length but masks its characters.
     */
    private class MaskedCharSequence implements CharSequence {
        private final CharSequence original;

        public MaskedCharSequence(CharSequence original) {
            this.original = original;
        }

        @Override
        public int length() {
            return original.length();
        }

        @Override
        public CharSequence subSequence(int start, int end) {
            return original.subSequence(start, end);
        }

        @Override
        public char charAt(int index) {
            // Every index maps to the same mask character; the source text is used only for its
            // length here.
            return maskChar;
        }
    }

    @Override
    public CharSequence getTransformation(CharSequence source, View view) {
        return new MaskedCharSequence(source);
    }

}
