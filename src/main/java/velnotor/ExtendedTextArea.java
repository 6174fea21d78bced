package velnotor;

import java.awt.TextArea;

/**
 * A TextArea that records whether the next character written will land in column 0.
 */
public class ExtendedTextArea extends TextArea
{
	private static final String newLine = System.getProperty("line.separator");	//newLine = "\r\n" on windows platform, "\n" on Linux platform
	private static final char nullCharacter = 0;				//NUL character, replaced before text is written to the text area

	private boolean cursorIsOnFirstColumn = true;

	
	//overwrite parent class method setText
	@Override
	public void setText(String textToWrite)
	{
		// NUL is shown as '?'. The column check below reads the unreplaced text, which gives the
		// same result because only <cr> and <lf> count. Text must not be null.
		super.setText(textToWrite.replace(nullCharacter, '?'));		//NUL character replacement
                
                // Empty text clears the area, so the cursor is back in column 0.
                if (textToWrite.equals("")) {
            this.cursorIsOnFirstColumn = true;
        }
        else if (textToWrite.charAt(textToWrite.length()-1) == '\n') {
            //the text to append has a <lf> at it's end, which means that the next character is
            //located in column 0 of a line
            cursorIsOnFirstColumn = true;
        }
        else if (textToWrite.charAt(textToWrite.length()-1) == '\r') {
            //the text to append has a <cr> at it's end, which means that the next character is
            //located in column 0 of a line
            cursorIsOnFirstColumn = true;
        }
        else {
            //the text to append has a different character at it's end, which means that the
            //next character is not located in column 0 of a line
            cursorIsOnFirstColumn = false;
        }
	}
	
	
	//overwrite parent class method append
	@Override
	public void append(String textToAppend)
	{
		super.append(textToAppend.replace(nullCharacter, '?'));		//replace bytes with a value of 0 by '?'
		
        if (textToAppend.equals("")) {
            //nothing appended, the cursor position is unchanged
            return;
        }
        
        // Unlike setText, only a trailing <lf> counts here, so appending "abc\r" leaves
        // cursorIsOnFirstColumn false.
        if (textToAppend.charAt(textToAppend.length()-1) == '\n') {
            //the text to append has a <lf> at it's end, which means that the next character is
            //located in column 0 of a line
            cursorIsOnFirstColumn = true;
        }
        else {
            //the text to append has a different character at it's end, which means that the
            //next character is not located in column 0 of a line
            cursorIsOnFirstColumn = false;
        }
	}
	
	
	//read accessor for cursorIsOnFirstColumn
	public boolean cursorIsOnFirstColumn()
	{
		return cursorIsOnFirstColumn;
	}
}
