/*
 * Builds a bottom-anchored comment dialog in code: an input field with the given hint and a send
 * button side by side. Send trims the text, rejects empty input with a toast, hides the keyboard,
 * and passes the text to the overridable send method. By default send calls the SendBackListener,
 * while KeyMapDailog2 overrides it to pass the input field on as well. The dialog does not dismiss
 * itself after sending.
 */
package com.brilaria.yumi.apps.activity.homeactivity;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

/**
 * Comment input at the bottom of the screen: a field with the given hint and a send button that
 * hands the typed text to SendBackListener.sendBack(text). The caller dismisses it once the comment is posted.
 */
public class KeyMapDailog extends DialogFragment {

    /**
     * Receives the trimmed, non-empty text when send is tapped.
     */
    public interface SendBackListener {
        void sendBack(String inputText);
    }

    private final String hintText;
    private final SendBackListener sendBackListener;
    /**
     * Created in onCreateDialog; it is read by the send click handler and passed to send.
     */
    private EditText inputView;

    /**
     * Both values are kept only in fields, not in fragment arguments.
     */
    public KeyMapDailog(String hintText, SendBackListener sendBackListener) {
        this.hintText = hintText;
        this.sendBackListener = sendBackListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // requireActivity throws if the fragment is not attached, so the dialog can only be built
        // while attached.
        Context context = requireActivity();
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Converts 8dp to pixels; at a density of 3.0 this gives 24 px.
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setGravity(Gravity.CENTER_VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(pad, pad, pad, pad);
        inputView = new EditText(context);
        inputView.setHint(hintText);
        inputView.setMaxLines(4);
        TextView sendView = new TextView(context);
        sendView.setText("发送");
        sendView.setTextColor(Color.WHITE);
        sendView.setBackgroundColor(Color.parseColor("#1E88E5"));
        sendView.setPadding(pad * 2, pad, pad * 2, pad);
        // Width 0 with weight 1 gives the input all the space the wrap-content send button does
        // not use.
        root.addView(inputView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        root.addView(sendView);
        sendView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Text made only of spaces trims to empty, so it is refused here and the dialog
                // stays open.
                String text = inputView.getText().toString().trim();
                if (TextUtils.isEmpty(text)) {
                    Toast.makeText(v.getContext(), "输入内容为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The keyboard is hidden before the text is handed on, so the listener runs with
                // the keyboard already down.
                InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(inputView.getWindowToken(), 0);
                }
                // Dispatch goes through send so a subclass can choose which listener and arguments
                // to use.
                send(text, inputView);
            }
        });
        dialog.setContentView(root);
        // Tapping outside cancels the dialog and drops the typed text.
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            // Pins the dialog to the bottom at full screen width and opens the keyboard with it.
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
        return dialog;
    }

    /** Hands the typed text to the listener; KeyMapDailog2 hands the input field on as well. */
    void send(String text, EditText input) {
        sendBackListener.sendBack(text);
    }
}
