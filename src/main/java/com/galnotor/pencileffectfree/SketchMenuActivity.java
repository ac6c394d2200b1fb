/*
 * Shows a menu of styled text entries and hands the user's choice back to the calling activity as
 * a result code plus an integer extra under RESULT. Each handled click sets the result and then
 * finishes, so one choice is delivered per opening.
 */
package com.galnotor.pencileffectfree;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.galnotor.pencileffectfree.util.Utils;

public class SketchMenuActivity extends BaseSplitActivity {

    /**
     * Values for the RESULT extra; this class sends only CHANGE_PIC, CROP and EXIT.
     */
    public static final int EXIT = 9; public static final int ADJUST = 10; public static final int CANCEL = 11;
    public static final String RESULT = "result";

    public static final int CROP = 7; public static final int CHANGE_PIC = 8;

    public static final int REQUEST_CODE = 6543;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sketch_menu);
        TextView textViewMenuTitle = findViewById(R.id.textViewMenuTitle);
        // The header uses one asset font, and the three entries share a second one.
        textViewMenuTitle.setTypeface(Utils.getTypeface(getAssets(), "sketch_font_for_menu_header.ttf"));

        TextView textViewChangePhoto = findViewById(R.id.textViewChangePhoto);
        textViewChangePhoto.setTypeface(Utils.getTypeface(getAssets(), "quicksand_for_menu_text.otf"));

        TextView textViewCropPhoto = findViewById(R.id.textViewCropPhoto);
        textViewCropPhoto.setTypeface(Utils.getTypeface(getAssets(), "quicksand_for_menu_text.otf"));

        TextView textViewExit = findViewById(R.id.textViewExit);
        textViewExit.setTypeface(Utils.getTypeface(getAssets(), "quicksand_for_menu_text.otf"));
    }

    /**
     * Clicks on views with other ids match no case and leave the menu open.
     */
    public void buttonClicked(View view){
        Intent intent = new Intent();
        switch (view.getId()){
            // No intent is set, so the caller gets null data and no RESULT extra.
            case R.id.cancel_button:
                setResult(Activity.RESULT_CANCELED);
                finish();
                break;
            case R.id.textViewChangePhoto:
                intent.putExtra(RESULT, CHANGE_PIC);
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
            case R.id.textViewCropPhoto:
                intent.putExtra(RESULT, CROP);
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
            // Sent as RESULT_CANCELED, so a caller must check for the EXIT extra to tell it from a
            // plain cancel.
            case R.id.textViewExit:
                intent.putExtra(RESULT, EXIT);
                setResult(Activity.RESULT_CANCELED, intent);
                finish();
                break;
        }
    }

}
