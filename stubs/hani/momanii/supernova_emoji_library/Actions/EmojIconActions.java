// Stand-in for SuperNova-Emoji (not served), written from its callers: once ShowEmojIcon is called, the button
// opens a small row of emoji over the root view; a tapped emoji replaces the selection of the text field.
package hani.momanii.supernova_emoji_library.Actions;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import hani.momanii.supernova_emoji_library.Helper.EmojiconEditText;

public class EmojIconActions {
    /**
     * Only these eight emoji are offered in this stub, unlike the library's popup, which shows
     * emoji in pages by category.
     */
    private static final String[] EMOJI = {"😀", "😂", "😍", "😢", "😡", "👍", "🙏", "❤"};
    private final View rootView;
    private final EmojiconEditText editText;
    private final ImageView emojiButton;

    public EmojIconActions(Context context, View rootView, EmojiconEditText editText, ImageView emojiButton) {
        this.rootView = rootView;
        this.editText = editText;
        this.emojiButton = emojiButton;
    }

    public void ShowEmojIcon() {
        emojiButton.setOnClickListener(v -> {
            Context context = rootView.getContext();
            LinearLayout row = new LinearLayout(context);
            PopupWindow picker = new PopupWindow(row, -2, -2);
            for (String emoji : EMOJI) {
                TextView key = new TextView(context);
                key.setText(emoji);
                key.setTextSize(28);
                key.setPadding(12, 12, 12, 12);
                key.setOnClickListener(k -> {
                    int start = Math.max(editText.getSelectionStart(), 0), end = Math.max(editText.getSelectionEnd(), 0);
                    editText.getText().replace(Math.min(start, end), Math.max(start, end), emoji);
                    picker.dismiss();
                });
                row.addView(key);
            }
            picker.setBackgroundDrawable(new ColorDrawable(0xffffffff));
            picker.setOutsideTouchable(true);
            picker.showAtLocation(rootView, Gravity.BOTTOM, 0, emojiButton.getHeight());
        });
    }
}
