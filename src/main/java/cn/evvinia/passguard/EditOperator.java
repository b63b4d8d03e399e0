/*
 * Routes all text changes for a PassGuardEdit through a few operations: reading the text,
 * replacing the selection with new text, deleting backward and clearing. Each edit reads the
 * current Editable first, empties the field with setText(""), then appends back the parts before
 * and after the selection and places the cursor. Selection start and end are put in min/max order
 * first, because the start can lie after the end.
 */
package cn.evvinia.passguard;

import android.text.Editable;

public final class EditOperator 
{
	final PassGuardEdit edit ;
	EditOperator(PassGuardEdit edit) 
	{
		this.edit = edit ;
	}
	
	public final String getText()
	{
		return this.edit.getText().toString() ;
	}
	
	public final void insertText(String text) 
	{
		if (text == null) return ;
		Editable editable = this.edit.getText() ;
		if (editable != null) 
		{
			if (editable.length() > 0) 
			{
				// Ordering start and end lets a selection dragged backwards be cut with
				// subSequence like a forward one.
				int min = this.edit.getSelectionStart() < this.edit.getSelectionEnd() ?this.edit.getSelectionStart() : this.edit.getSelectionEnd() ;
				int max = this.edit.getSelectionStart() < this.edit.getSelectionEnd() ?this.edit.getSelectionEnd() : this.edit.getSelectionStart() ;
				
				this.edit.setText("") ;
				
				// The selection is replaced by the text and the cursor goes one past min; for
				// example "abcd" with selection 1..3 and text "x" becomes "axd" with the cursor at
				// 2.
				this.edit.append(editable.subSequence(0, min) + text + editable.subSequence(max, editable.length())) ;
				this.edit.setSelection(min + 1) ;
			}
			else 
			{
				// An empty field has nothing to splice, so the text is appended as is and the
				// selection is not set.
				this.edit.append(text) ;
			}
		}
	}
	
	public final void deleteBackward()
	{
		int min = this.edit.getSelectionStart() < this.edit.getSelectionEnd() ?this.edit.getSelectionStart() : this.edit.getSelectionEnd() ;
		int max = this.edit.getSelectionStart() < this.edit.getSelectionEnd() ?this.edit.getSelectionEnd() : this.edit.getSelectionStart() ;
		
		// A cursor at position 0 with no selection has nothing before it, so nothing is deleted.
		if (min == 0 && min == max) return ;
		Editable editable = this.edit.getText() ;
		if (editable == null || editable.length() <= 0) return ;

		this.edit.setText("") ;
		// With a selection, the selected range is removed and the cursor goes to min.
		if (min != max) 
		{
			this.edit.append(editable.subSequence(0, min)) ;
			this.edit.append(editable.subSequence(max, editable.length())) ;
			this.edit.setSelection(min) ;
		}
		else
		{
			// Without a selection, the one character before the cursor is removed; for example
			// "abcd" with the cursor at 2 becomes "acd" with the cursor at 1.
			this.edit.append(editable.subSequence(0, min - 1)) ;
			this.edit.append(editable.subSequence(max, editable.length())) ;
			this.edit.setSelection(min - 1) ;
		}
	}
	
	public final int getSelectionMin() 
	{
		return this.edit.getSelectionStart() < this.edit.getSelectionEnd() ?this.edit.getSelectionStart() : this.edit.getSelectionEnd() ;
	}
	
	public final int getSelectionMax() 
	{
		return this.edit.getSelectionStart() < this.edit.getSelectionEnd() ?this.edit.getSelectionEnd() : this.edit.getSelectionStart() ;
	}
	
	public final void clearText()
	{
		this.edit.setText("") ;
	}
	
	
}
