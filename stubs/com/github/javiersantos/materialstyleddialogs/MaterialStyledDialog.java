// Stand-in for MaterialStyledDialogs (not served), written from its callers: the builder hands everything on
// to afollestad material-dialogs' MaterialDialog; the header colour colours the title.
package com.github.javiersantos.materialstyleddialogs;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;

public final class MaterialStyledDialog {
    public static class Builder {
        private final MaterialDialog.Builder builder;

        public Builder(Context context) {
            builder = new MaterialDialog.Builder(context);
        }

        public Builder setTitle(String title) {
            builder.title(title);
            return this;
        }

        public Builder setDescription(String description) {
            builder.content(description);
            return this;
        }

        public Builder setPositiveText(String text) {
            builder.positiveText(text);
            return this;
        }

        public Builder setNegativeText(String text) {
            builder.negativeText(text);
            return this;
        }

        public Builder setIcon(int drawableRes) {
            builder.iconRes(drawableRes);
            return this;
        }

        /**
         * In this stub the header colour only tints the title text, whereas the real library fills
         * a coloured header band at the top of the dialog.
         */
        public Builder setHeaderColor(int colorRes) {
            builder.titleColorRes(colorRes);
            return this;
        }

        public Builder onPositive(MaterialDialog.SingleButtonCallback callback) {
            builder.onPositive(callback);
            return this;
        }

        public Builder onNegative(MaterialDialog.SingleButtonCallback callback) {
            builder.onNegative(callback);
            return this;
        }

        public MaterialDialog build() {
            return builder.build();
        }
    }
}
