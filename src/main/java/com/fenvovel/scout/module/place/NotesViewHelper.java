/*
 * Static helpers that work on a place detail view. They switch the notes area between an editor
 * and an illustration, add note rows to a list, hide the keyboard, and select one of six note
 * colors. Each method looks up its views by id inside the given detailView, so the layout must
 * contain those ids. The editor and the illustration are kept as opposites: opening one hides the
 * other. The color toggles clear all six color swatches first, so only one color stays selected.
 */
package com.fenvovel.scout.module.place;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvovel.app.android.cingular.R;

import java.util.regex.Pattern;

public final class NotesViewHelper {

    /**
     * Acts only when the editor is hidden. It shows the editor with its cancel button and hides
     * delete. When it replaces a visible illustration, it also preselects black.
     */
    public static void showNotesEditor(View detailView) {
        if(detailView!=null){
        	//显示生成note的UI，显示note颜色的UI
    		View noteEditorView = detailView.findViewById(R.id.addNotesContainer);
    		if(noteEditorView.getVisibility()==View.GONE){
    			
    			View detailNotesBox = detailView.findViewById(R.id.notesIllustration);
    			
    			ImageView defaultButton = (ImageView)detailView.findViewById(R.id.notesColorBlack);
    			
    			View cancelButton = detailView.findViewById(R.id.notesCancel);
    			View deleteButton = detailView.findViewById(R.id.notesDelete);
    			
    			noteEditorView.setVisibility(View.VISIBLE);
    			cancelButton.setVisibility(View.VISIBLE);
    			deleteButton.setVisibility(View.GONE);
    			if(detailNotesBox.getVisibility()==View.VISIBLE){
    				defaultButton.setSelected(true);
    				detailNotesBox.setVisibility(View.GONE);
    			}
    		}
    	}
    }

    /**
     * Reverses showNotesEditor. It acts only when the illustration is hidden: it shows the
     * illustration and the add button, and hides cancel, delete and the editor.
     */
    public static void showNotesIllustration(View detailView) {
    	if(detailView!=null){
    		View detailNotesBox = detailView.findViewById(R.id.notesIllustration);
    		View noteEditorView = detailView.findViewById(R.id.addNotesContainer);
    		if(detailNotesBox.getVisibility()==View.GONE){
    			
    			detailNotesBox.setVisibility(View.VISIBLE);
    			View cancelButton = detailView.findViewById(R.id.notesCancel);
    			View deleteButton = detailView.findViewById(R.id.notesDelete);
    			View addButton = detailView.findViewById(R.id.notesAdd);
    			cancelButton.setVisibility(View.GONE);
    			deleteButton.setVisibility(View.GONE);
				addButton.setVisibility(View.VISIBLE);
				noteEditorView.setVisibility(View.GONE);
    		}
    	}
    }

    /**
     * Does nothing if the context has no input method service.
     */
    public static void hideKeyboard(View view, Context context) {
        InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);   
        if (imm != null) {  
        	imm.hideSoftInputFromWindow(view.getWindowToken(), 0); 
        }  
    }

    /**
     * Returns the inflated row, or null when the text is null, empty or only whitespace. Only a
     * non-null result was added to the list.
     */
    public static View addNoteItem(View detailView, Context context, String noteText, int textColor) {
        View noteItem = null;
        if (noteText != null && !noteText.isEmpty()) {
            // 去掉空白和换行后为空的内容不添加
            String temp = noteText != null ? (Pattern.compile("\\s*|\r|\n").matcher(noteText)).replaceAll("") : "";
            
            // The pattern removes every whitespace run and line break, so "  \n " becomes empty
            // and no row is added, while " a b" becomes "ab" and the row is added.
            if(!temp.isEmpty()){
                LinearLayout noteListContainer = (LinearLayout) detailView.findViewById(R.id.notesListViewContainer);
                LayoutInflater inflater = LayoutInflater.from(context);
                noteItem = inflater.inflate(R.layout.notes_list0item, null);
                // The tag keeps the original, untrimmed text, so callers can get the note back
                // from the row.
                noteItem.setTag(noteText);

                TextView textView = (TextView) noteItem.findViewById(R.id.notesText);
                if (textView != null) {
                    textView.setText(noteText);
                    textView.setTextColor(textColor);
                }
                ImageView notesItemDelete = (ImageView) noteItem.findViewById(R.id.notes0itemDelete);
                // New rows start with their delete icon hidden.
                if(notesItemDelete.getVisibility()==View.VISIBLE){
                    notesItemDelete.setVisibility(View.GONE);
                }

                noteListContainer.addView(noteItem);
            }
        }
        return noteItem;
    }

    /**
     * Clears the selected state of all six color swatches.
     */
    private static void resetNoteColors(View detailView) {
        ImageView redView = (ImageView) detailView.findViewById(R.id.notesColorRed);
        ImageView orangeView = (ImageView) detailView.findViewById(R.id.notesColorOrange);
        ImageView pinkView = (ImageView) detailView.findViewById(R.id.notesColorPink);
        ImageView greenView = (ImageView) detailView.findViewById(R.id.notesColorGreen);
        ImageView blueView = (ImageView) detailView.findViewById(R.id.notesColorBlue);
        ImageView blackView = (ImageView) detailView.findViewById(R.id.notesColorBlack);
        redView.setSelected(false);
        blackView.setSelected(false);
        blueView.setSelected(false);
        greenView.setSelected(false);
        orangeView.setSelected(false);
        pinkView.setSelected(false);
        redView.setSelected(false);
    }

    public static void toggleRedColor(View detailView, Context context) {
        EditText editText = (EditText)detailView.findViewById(R.id.editContent);
        ImageView redView = (ImageView) detailView.findViewById(R.id.notesColorRed);
        resetNoteColors(detailView);
        // The swatch was just cleared by resetNoteColors, so the negation always leaves it
        // selected. The same holds for every toggle method below.
        redView.setSelected(!redView.isSelected());
        // Only the editor's text color changes; rows already added keep the color they were given.
        editText.setTextColor(context.getResources().getColor(R.color.color_red));
    }

    public static void toggleOrangeColor(View detailView, Context context) {
    	EditText editText = (EditText)detailView.findViewById(R.id.editContent);
    	ImageView orangeView = (ImageView) detailView.findViewById(R.id.notesColorOrange);
        resetNoteColors(detailView);
        orangeView.setSelected(!orangeView.isSelected());
        editText.setTextColor(context.getResources().getColor(R.color.color_orange));
    }

    public static void togglePinkColor(View detailView, Context context) {
    	EditText editText = (EditText)detailView.findViewById(R.id.editContent);
    	ImageView pinkView = (ImageView) detailView.findViewById(R.id.notesColorPink);
        resetNoteColors(detailView);
        pinkView.setSelected(!pinkView.isSelected());
        editText.setTextColor(context.getResources().getColor(R.color.color_pink));
    }

    public static void toggleGreenColor(View detailView, Context context) {
    	EditText editText = (EditText)detailView.findViewById(R.id.editContent);
        ImageView greenView = (ImageView) detailView.findViewById(R.id.notesColorGreen);
        resetNoteColors(detailView);
        greenView.setSelected(!greenView.isSelected());
        editText.setTextColor(context.getResources().getColor(R.color.color_green));
    }

    public static void toggleBlueColor(View detailView, Context context) {
    	EditText editText = (EditText)detailView.findViewById(R.id.editContent);
        ImageView blueView = (ImageView) detailView.findViewById(R.id.notesColorBlue);
        resetNoteColors(detailView);
        blueView.setSelected(!blueView.isSelected());
        editText.setTextColor(context.getResources().getColor(R.color.color_blue));
    }

    public static void toggleBlackColor(View detailView, Context context) {
    	EditText editText = (EditText)detailView.findViewById(R.id.editContent);
        ImageView blackView = (ImageView) detailView.findViewById(R.id.notesColorBlack);
        resetNoteColors(detailView);
        blackView.setSelected(!blackView.isSelected());
        editText.setTextColor(context.getResources().getColor(R.color.color_black));
    }
}
