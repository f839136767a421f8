/*
 * Full-screen dialog for editing a sticker's text in one EditText, with the soft keyboard forced
 * open. The constructor inflates the layout and wires a focus listener and the set and cancel
 * buttons through the top-level listener classes, each given this dialog and a mode number.
 * bindText attaches a StickerTextView and copies its text into the field, while showText loads a
 * plain string. Both swap the "Double tap to edit" placeholder for an empty field, reopen the
 * keyboard and register the focus listener again with their own mode. Back and stop hide the
 * keyboard before the dialog closes.
 */
package app.editor;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;

import com.dalladex.weddinginvitation.R;

final public class TextEditDialog extends Dialog {
    /**
     * The sticker being edited. It stays null until bindText runs, so anything that writes text
     * back depends on bindText having been called first.
     */
    public StickerTextView textData;
    public InputMethodManager inputMethodManager;
    /**
     * Name of the private preferences file that savePrefs writes to.
     */
    public final String prefsName = "TextViewData";
    public ImageButton setTextButton, cancelButton;
    public EditText textEdit;


    public TextEditDialog(Context context) {
        // This theme makes the dialog full-screen and translucent with no title bar, so the
        // editing layout draws over the screen behind it.
        super(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.dialog);
        cancelButton = findViewById(R.id.cancel_dialog);
        setTextButton = findViewById(R.id.setText_inStickerView);
        textEdit = findViewById(R.id.textEdit_update);

        // Seeds the placeholder only when the field has no Editable at all, so text from the
        // layout itself is kept.
        if (null == textEdit.getText()) {
            textEdit.setText("Double tap to edit");

        }

        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        inputMethodManager = (InputMethodManager) getContext().getSystemService(getContext().INPUT_METHOD_SERVICE);
        // toggleSoftInputFromWindow flips the keyboard's state, and SHOW_FORCED keeps it up until
        // it is hidden explicitly, which is the job of hideKeyboard.
        inputMethodManager.toggleSoftInputFromWindow(textEdit.getApplicationWindowToken(), InputMethodManager.SHOW_FORCED, 0);
        textEdit.requestFocus();
        // Mode 0 is the construction-time focus listener. showText and bindText replace it with
        // modes 1 and 2.
        textEdit.setOnFocusChangeListener(new app.editor.EditDialogFocusListener(this, 0));

        textEdit.requestFocus();
        textEdit.setPressed(true);
        // Puts the caret after the last character, so typing appends to the existing text.
        textEdit.setSelection(textEdit.getText().length());

        // The mode numbers pick the button's action: 0 is set and 1 is cancel.
        setTextButton.setOnClickListener(new app.editor.TextEditButtonListener(this, 0));
        cancelButton.setOnClickListener(new app.editor.TextEditButtonListener(this, 1));


    }

    /**
     * Loads a plain string without changing textData. For example, showText("Double tap to edit")
     * turns the field empty, unpressed, with the caret at 0. Any other string is kept and the
     * caret goes to its end.
     */
    public final void showText(String text) {
        textEdit.setText(text);


        if (null == textEdit.getText()) {

            textEdit.setText("Double tap to edit");
            textEdit.setPressed(true);
            textEdit.setSelection(textEdit.getText().length());

        } else if (textEdit.getText().toString().equals("Double tap to edit")) {

            // Clear the placeholder so typing starts on an empty field
            textEdit.setText("");
            textEdit.setPressed(false);
            textEdit.setSelection(textEdit.getText().length());

        }

        System.out.println("@@@@@@@@@@@@@@@@@ text " + textEdit.getText());


        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        inputMethodManager = (InputMethodManager) getContext().getSystemService(getContext().INPUT_METHOD_SERVICE);
        inputMethodManager.toggleSoftInputFromWindow(textEdit.getApplicationWindowToken(), InputMethodManager.SHOW_FORCED, 0);
        textEdit.requestFocus();
        // isAcceptingText reports whether an input connection is active. The result is only logged
        // and changes nothing.
        if (inputMethodManager.isAcceptingText()) {
            System.out.println("Software Keyboard was shown");
        } else {
            System.out.println("Software Keyboard was not shown");
        }

        textEdit.setPressed(true);
        textEdit.setSelection(textEdit.getText().length());
        textEdit.setOnFocusChangeListener(new app.editor.EditDialogFocusListener(this, 1));

    }

    /**
     * Stores the sticker first so the set action can write back to it, then mirrors showText using
     * the sticker's current text.
     */
    public final void bindText(StickerTextView text2) {

        this.textData = text2;

        textEdit.setText(textData.getText());


        if (null == textEdit.getText()) {

            textEdit.setText("Double tap to edit");
            textEdit.setPressed(true);
            textEdit.setSelection(textEdit.getText().length());

        } else if (textEdit.getText().toString().equals("Double tap to edit")) {

            textEdit.setText("");
            textEdit.setPressed(false);
            textEdit.setSelection(textEdit.getText().length());

        }

        System.out.println("@@@@@@@@@@@@@@@@@ text1 " + textEdit.getText());
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        inputMethodManager = (InputMethodManager) getContext().getSystemService(getContext().INPUT_METHOD_SERVICE);
        inputMethodManager.toggleSoftInputFromWindow(textEdit.getApplicationWindowToken(), InputMethodManager.SHOW_FORCED, 0);
        textEdit.requestFocus();

        if (inputMethodManager.isAcceptingText()) {
            System.out.println("Software Keyboard1 was shown");
        } else {
            System.out.println("Software Keyboard1 was not shown");
        }

        textEdit.setPressed(true);
        textEdit.setSelection(textEdit.getText().length());
        textEdit.setOnFocusChangeListener(new app.editor.EditDialogFocusListener(this, 2));

    }

    /**
     * Hides the keyboard using the window token of the view that has focus. If no view has focus,
     * nothing happens.
     */
    public final void hideKeyboard() {
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager inputManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Stores the string under one fixed key. apply queues an asynchronous write, and the following
     * commit writes synchronously.
     */
    public final void savePrefs(String textfromActivity2) {
        SharedPreferences sharedPreferences = getContext().getSharedPreferences(prefsName, getContext().MODE_PRIVATE);
        SharedPreferences.Editor dataEditor = sharedPreferences.edit();
        dataEditor.putString("isCommingfromPreviousActivity", textfromActivity2);
        dataEditor.apply();
        dataEditor.commit();
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        if (isShowing()) {
            dismiss();
        }
        hideKeyboard();
        dismiss();


    }

    /**
     * Hiding the keyboard whenever the dialog stops keeps it from staying up over the screen
     * underneath.
     */
    @Override
    public final void onStop() {
        super.onStop();
        hideKeyboard();
        dismiss();
    }



    /**
     * Not installed: the dialog uses the top-level app.editor.TextEditButtonListener. Here id 0 (set)
     * writes the text back to the bound item, then both it and id 1 (cancel) hide the keyboard and
     * close.
     */
    private class TextEditButtonListener implements View.OnClickListener {
        /**
         * Selects the action: 0 copies the field into textData and closes, 1 only closes, and any
         * other value does nothing.
         */
        private int viewType;


        TextEditButtonListener(int position) {
            this.viewType = position;

        }

        @Override
        public void onClick(View v) {
            switch (viewType) {
                case 0:

                    textData.setText(textEdit.getText().toString());
                    hideKeyboard();
                    dismiss();
                    break;

                case 1:

                    hideKeyboard();
                    dismiss();


                    break;


            }

        }
    }

    /**
     * Mode 0 copies the field text into a newly created StickerTextView on every focus change,
     * whether focus is gained or lost. Modes 1 and 2 do nothing.
     */
    private class EditDialogFocusListener implements View.OnFocusChangeListener {
        private int viewID;

        EditDialogFocusListener(int viewID) {
            this.viewID = viewID;

        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            switch (viewID) {
                case 0:
                    StickerTextView textItemView = new StickerTextView(getContext());
                    textItemView.setText(textEdit.getText().toString());
                    break;

                case 1:
                    break;

                case 2:
                    break;


            }

        }
    }


}
