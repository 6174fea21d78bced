package velnotor;

import pritano.PritanoBadParameterException;
import pritano.PritanoGetHandleException;
import pritano.PritanoNoHandleException;
import pritano.NoPritanoDevicesAttachedException;
import pritano.UnknownPritanoErrorException;

import java.awt.Window;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JFrame;

import lan.TCPIPConnectException;
import lan.TCPIPException;
import lan.TCPIPIOException;
import lan.TCPIPIllegalArgumentException;
import lan.TCPIPNoRouteToHostException;
import lan.TCPIPNotConnectedException;
import lan.TCPIPSecurityException;
import lan.TCPIPSocketTimeoutException;
import lan.TCPIPUnknownHostException;

/**
	* This class contains some miscellaneous methods that are useful in many
	* applications.
*/
class MiscUsefulMethods
{
	/**
		* This Method just tests method replaceIgnoreCase.
	*/
	public static void testReplaceIgnoreCase()
	{
		String stringToBeModified = "AbCXABC";
		String stringToReplace = "Ab";
		String replacementString = "Y";

		// Prints "Result: YCXYC". Both case variants of "Ab" are replaced, and the rest keeps its
		// case.
		System.out.println("Result: " + MiscUsefulMethods.replaceIgnoreCase(stringToBeModified, stringToReplace, replacementString));
	}

	/**
		* This Method examines stringToBeModified and replaces stringToReplace with replacementString if it is found.
		* The replacement is not case-sensitive when searching for stringToReplace in stringToBeModified but the resulting
		* string will be case-sensitive exactly according to the originally submitted strings.<br><br>
		*
		* This is useful when the replacement strings are case-sensitive.
		* <br><br>
		* @param stringToBeModified Is the string that must be modified: all occurences of stringToReplace is replaced with replacementString in this string. NULL might not be passed as parameter to this Method.
		* @param stringToReplace Is the string to search for in stringToBeModified. If found it will be replaced with replacementString.
		* @param replacementString Is the string that will be placed in stringToBeModified in the positions where stringToReplace is found. If replaceMentString is an empty string ("") the effect of this method is to delete stringToReplace from stringToBeModified.
		* @return Returns the modified version of stringToBeModified.
	*/
	public static String replaceIgnoreCase(String stringToBeModified, //String to be searched.
																				 String stringToReplace, //The string to search for in stringToBeModified.
																				 String replacementString) //The replacement string for stringToReplace in stringToBeModified.
	{
		boolean PRINT_OUT_DEBUG_MESSAGES = false;
		String returnString = "";
		int stringToReplaceLength = stringToReplace.length();
		int replacementStringLength = replacementString.length();
		String temp;

		int i=0;
		// The bound is re-read on every pass because the string changes length after each
		// replacement. stringToReplace must not be empty: an empty pattern matches at every
		// position and the loop never ends.
		while ((i <= stringToBeModified.length() - stringToReplaceLength))
		{
			temp = "";

			if (stringToBeModified.substring(i, i + stringToReplaceLength).equalsIgnoreCase(stringToReplace) == true)
			{

				if (i > 0) temp += stringToBeModified.substring(0, i); //Get the part of stringToBeModified before the place where stringToReplace is found.
				temp += replacementString; //Place the replacementString into the prescribed place.
				temp += stringToBeModified.substring(i + stringToReplaceLength, stringToBeModified.length()); //Get the rest of stringToBeModified after the place where stringToReplace was found.
				stringToBeModified = temp;
				// Scanning resumes right after the inserted text, so a replacementString that
				// contains stringToReplace is never matched again. With an empty
				// replacementString, i stays put and the character moved into position i is tested
				// next. Example with the test values: a match at 0 gives "YCXABC" and i = 1. A
				// match at 3 gives "YCXYC" and i = 4, which is past the last start 3, so the loop
				// ends.
				i += replacementStringLength;
			}
			else
			{
				i++;
			}
		}

		return stringToBeModified;
	} //public static String replaceIgnoreCase(String stringToBeModified, //String to be searched.


	/**
		* This Method just tests method searchACharArray
	*/
	public static void testSearchACharArray()
	{
		char[] charArrayToSearch = {'A', 'B', 'C', 'A', 'B', 'C', 'G', 'H', 'I', 'J'};
		String stringToFind = "ABC";
		// Prints matches at positions 0 and 3.
		int[] patternPositions = MiscUsefulMethods.searchACharArray(charArrayToSearch, stringToFind, true);

		for (int i = 0; i < patternPositions.length; i++)
		{
			System.out.println("There was a match at position " + patternPositions[i]);
		}
	}

	/**
		* This Method searchs for a pattern represented as a string stringToFind in an argument of char[]: charArrayToSearch.
		* <br><br>
		* The pattern found in charArrayToSearch must exactly match stringToFind, passed in as a parameter, unless ignoreCase is set to true.
		* <br><br>
		* The result of the operation is returned as an array of integer where the matches are stored in the order they were found.
		* If a match is found, the position of the first character of the found pattern in charArrayToSearch is stored in the integer array.
		* On the other hand, if no match is found, the single returned value in the int array will be -1.
		* <br><br>
		* @param charArrayToSearch A char array in with the pattern stringToFind will be searched for.
		* @param stringToFind A pattern to search for in charArrayToSearch. This Method is not
		* designed to search for regular expressions in charArrayToSearch, stringToFind must contain one pattern only.
		* @param ignoreCase If ignoreCase is set to true, then the search operation is case-insensitive (letters A-Z) when comparing the text in charArrayToSearch and stringToFind.
		* @return Returns an an array of integer with the positions of the matches in the order they were found.
		* If a match is found, the position of the first character of the found pattern in charArrayToSearch is stored in the integer array.
		* On the other hand, if no match is found, the single returned value in the int array will be -1.
	*/
	public static int[] searchACharArray(char[] charArrayToSearch,
																			 String stringToFind,
																			 boolean ignoreCase)
	{
		boolean PRINT_OUT_DEBUG_MESSAGES = false;

		Vector returnVector = new Vector(0,1);
		int charArrayLength = charArrayToSearch.length;
		int stringToFindLength = stringToFind.length();
		char[] stringToFindAsCharArray = stringToFind.toCharArray();
		// If stringToFind is longer than the array this is zero or less, the loop never runs and
		// {-1} is returned. An empty stringToFind matches at every index from 0 to charArrayLength
		// inclusive.
		int noOfWhileLoopIterations = (charArrayLength - stringToFindLength) + 1;

		int iInner = 0;
		int currentCharInArray = 0;
		int currentCharInString = 0;

		boolean stringFound = false;
		boolean aMatchIsImpossible = false;
		int[] returnIntArray;
		// iOuter moves by one even after a match, so overlapping matches are all reported: "AA" in
		// "AAA" gives 0 and 1. Positions come out in ascending order.
		for (int iOuter=0; iOuter < noOfWhileLoopIterations; iOuter++)
		{
			iInner = 0;
			aMatchIsImpossible = false;
			while ((iInner < stringToFindLength) && (aMatchIsImpossible == false))
			{
				if (ignoreCase == true)
				{
					// Case folding covers ASCII letters only: 'A'-'Z' are 65-90 and 'a'-'z' are
					// 97-122, each 32 above its capital. Any other char, including accented
					// letters, must match exactly.
					currentCharInArray = (int) charArrayToSearch[iOuter + iInner];
					currentCharInString = (int) stringToFindAsCharArray[iInner];

					if ((currentCharInArray > 64) && (currentCharInArray < 91)) //If current char in char array is in the interval A-Z.
					{
						//If string char does not match array char in any way.
						if ((currentCharInString != currentCharInArray) &&
								(currentCharInString != (currentCharInArray + 32)))
						{
							aMatchIsImpossible = true;
						}
					}
					else if ((currentCharInArray > 96) && (currentCharInArray < 123))
					{
						// For a lower-case array char, stringToFind may hold the same letter or
						// its capital, which is 32 lower.
						if ((currentCharInArray != currentCharInString) &&
								(currentCharInArray != (currentCharInString + 32)))
						{
							aMatchIsImpossible = true;
						}
					}
					else
					{
						if (currentCharInString != currentCharInArray)
						{
							aMatchIsImpossible = true;
						}
					}
					iInner++;
				}
				else //If searching is case-sensitive.
				{
					if (charArrayToSearch[iOuter + iInner] != stringToFindAsCharArray[iInner])
					{
						aMatchIsImpossible = true;
					}
					iInner++;
				}
			} //while ((iInner < stringToFindLength) && (aMatchIsImpossible == false))

			if (aMatchIsImpossible == false) //If all chars in string to be found matched the corresponding chars in current position in charArrayToSearch.
			{
				returnVector.add(Integer.toString(iOuter));
			}
		} //for (int iOuter=0; iOuter < noOfWhileLoopIterations; iOuter++)

		if (returnVector.isEmpty() == false)
		{
			returnIntArray = new int[returnVector.size()];

			for (int i=0; i < returnVector.size(); i++)
			{
				returnIntArray[i] = Integer.parseInt((String) (returnVector.get(i)));
			}

			return returnIntArray;
		}
		else //If nothing was found, return an array with only -1 (error number) to signal that nothing was found.
		{
			// Callers must test for a single -1 rather than an empty array. A real match can never
			// be at -1.
			returnIntArray = new int[] {-1};
			return returnIntArray;
		}
	}































	/**
		* Method zeroPadNumber(). This function will return StringToBePadded zero prefixed so that in total
		* it consists of totalNoOfDigits digits.<br>
		* For example, the string "885" will return "0885" if totalNoOfDigits = 4.<br>
		* @param StringToBePadded A non-negative number represented as a string mandatorily without separators (".", " " etc.) which
		* will be zero padded.
		* @return The return value is the padded version of the input argument.
	*/
	public static String zeroPadNumber(String StringToBePadded, //String to be padded
																		 int totalNoOfDigits) //Total number of digits after padding
	{
		String returnString = StringToBePadded;

		// The bound uses the unpadded length, so exactly totalNoOfDigits minus that length zeros
		// are added. A longer input is returned unchanged, never cut. Example: "885" with 4 gives
		// "0885". A minus sign gets no special handling, so -5 through the int overload with 4
		// gives "00-5".
		for (int i=0; i < (totalNoOfDigits - StringToBePadded.length()); i++)
		{
			returnString = "0" + returnString;
		}

		return returnString;
	}

	/**
		* Method zeroPadNumber(). This function will return intToBePadded zeropadded as like zeroPadNumber(String, int).
		* See description in method <i>zeroPadNumber</i> (<i>String</i>).<br>
		* @param intToBePadded Integer to return prefixed with zeroes (0).
	*/
	public static String zeroPadNumber(int intToBePadded, //Number to be padded
																		 int totalNoOfDigits) //Total number of digits after padding
	{
		return zeroPadNumber(Integer.toString(intToBePadded), totalNoOfDigits);
	}

	/**
		* Method zeroPadNumber(). This function will return longToBePadded zeropadded as like zeroPadNumber(String, int).
		* See description in method <i>zeroPadNumber</i> (<i>String</i>).<br>
		* @param longToBePadded Long to return prefixed with zeroes (0).
	*/
	public static String zeroPadNumber(long longToBePadded, //Number to be padded
																		 int totalNoOfDigits) //Total number of digits after padding
	{
		return zeroPadNumber(Long.toString(longToBePadded), totalNoOfDigits);
	}


	/**
		* This Method just counts the number of elements in a String[] array. Strategy employed is that this Method
		* reads the array from [0] and onwards until JRE throws an ArrayIndexOutOfBoundsException.
		* @param StringArray String array to count elements in.
		* @return Returns the number of elements in array StringArray, null elements included. If StringArray is null, zero is returned.
	*/
	public static int getNoOfElementsInStringArray(String[] StringArray)
	{
		int elementCounter = 0;
		String dummy = null;

		if (StringArray != null) //If StringArray is not null
		{
			while (1 == 1)
			{
				try
				{
					// The count always ends equal to StringArray.length. Null elements are
					// counted, because only the index is checked.
					dummy = StringArray[elementCounter];
					elementCounter++;
				}
				catch (ArrayIndexOutOfBoundsException e)
				{
					break;
				}
			} //while (1 == 1)
		} //if (StringArray != null) //If StringArray is not null

		return elementCounter;
	}





























	/**
		* Method commaSepToArray(). This function will take a comma separated
		* list of values and then parse the string and return it as a String[] array,
		* each value is then returned in separate elements inside the returnValue[] array.
		* <br><br>
		* An example of commaSepToArray(). For example, the string "cat, dog, apple" will be converted to an String[] array with this content:
		*			returnValue[0]: "cat"
		*			returnValue[1]: "dog"
		*			returnValue[2]: "apple"
		* <br><br>
		* @param commaDelimitedString Comma delmited list of values.
		* @return The return value is array with each value in commaDelimitedString as a separate value (all whitespace trimmed both before and after each element in commaDelimitedString), or null if commaDelimitedString is empty.
	*/
	public static String[] commaSepToArray(String commaDelimitedString)
	{
		String[] returnValue = null;
		int noOfValues=0;
		// A null argument throws a NullPointerException here.
		int commaDelimitedStringLength = commaDelimitedString.length();

		// An empty string leaves the count at 0, and null is returned rather than an empty array.
		// Any other string holds one more value than it has commas.
		if (commaDelimitedStringLength > 0) noOfValues=1;
		for (int i=0; i<commaDelimitedStringLength; i++)
		{
			if (commaDelimitedString.substring(i, i+1).equals(","))
			{
				noOfValues++;
			}
		}

		if (noOfValues > 0)
		{
			returnValue = new String[noOfValues];

			String tempString = "";
			int rowCounter=0;
			for (int i=0; i<commaDelimitedStringLength; i++)
			{
				if (commaDelimitedString.substring(i, i+1).equals(","))
				{
					returnValue[rowCounter] = tempString.trim();
					rowCounter++;
					tempString = "";
				}
				else
				{
					tempString += commaDelimitedString.substring(i, i+1);
				}
			}

			// The text after the last comma has no comma to store it, so it is stored here. A
			// trailing comma therefore yields a final "" element, and ",," yields three ""
			// elements.
			returnValue[noOfValues-1] = tempString.trim();
		} // if (noOfValues > 0)

		return returnValue;
	}
































	/**
		* This method will replace spaces in messageToBeDisplayedRaw with line breaks so
		* that maxCharactersPerRow is not exceeded for each row of text in
		* messageToBeDisplayedRaw.<br><br>
		* This is useful for displaying long wording in a dialog with a limited size.
		* <br><br>
		* If a word is longer than maxCharactersPerRow then the longest word in messageToBeDisplayedRaw is used as the maximum row length instead.
		* @param messageToBeDisplayedRaw The text message which is to be modified to place linebreaks (\n) within it as critera maxCharactersPerRow says.
		* @param maxCharactersPerRow Defines the maximum number of characters per row in messageToBeDisplayedRaw before placing a linebreak.
		* @return Returns the message with line breaks represented by (\n) within placed as necessary.
	*/
	public static String putInLineBreaks(String messageToBeDisplayedRaw, //Message to be put in line breaks.
																			 int maxCharactersPerRow) //Maximum number of characters per row.
	{
		boolean PRINT_OUT_DEBUG_MESSAGES = false;
		String messageToBeDisplayed="";
		int spaceCounter=0;
		int i=0;
		int maxWordSize=0;

		// The first pass finds the longest word. Every character except ' ' counts as part of a
		// word, including existing line breaks and tabs, and runs of spaces count as empty words.
		for (i=0; i<messageToBeDisplayedRaw.length(); i++)
		{
			if (messageToBeDisplayedRaw.charAt(i) == ' ')
			{
				if (spaceCounter > maxWordSize)
				{
					maxWordSize = spaceCounter;
				}
				spaceCounter=0;
			}
			else if ((i+1) == messageToBeDisplayedRaw.length())
			{
				// The last character is not added to spaceCounter, hence the + 1 here.
				if ((spaceCounter + 1) > maxWordSize)
				{
					maxWordSize = spaceCounter + 1;
				}
			}
			else
			{
				spaceCounter++;
			}
		}// for (i=0; i<messageToBeDisplayedRaw.length(); i++)

		// A row may be as long as the longest word, so that no word is ever split.
		maxWordSize = Math.max(maxCharactersPerRow, maxWordSize);
		int spaceSearch=0;
		while (messageToBeDisplayedRaw.length() > maxWordSize)
		{
			boolean lastSpaceFound=false;
			// The search starts at index maxWordSize, the first character that would not fit, so a
			// row of exactly maxWordSize characters is kept whole. No word is longer than
			// maxWordSize, so a space is always found at or before this index, and each pass
			// shortens the text.
			spaceSearch=maxWordSize;
			while ((lastSpaceFound == false) && (spaceSearch >= 0))
			{
				if (messageToBeDisplayedRaw.substring(spaceSearch, spaceSearch+1).equals(" "))
				{
					messageToBeDisplayed += messageToBeDisplayedRaw.substring(0, spaceSearch) + "\n"; //Add found part of message into message to display.
					// The space used for the break is dropped. Example: "one two three" with 7 has
					// a space at index 7, giving "one two\n" and leaving "three". That fits, so
					// the result is "one two\nthree".
					messageToBeDisplayedRaw = messageToBeDisplayedRaw.substring(spaceSearch+1, messageToBeDisplayedRaw.length()); //Cut away found part of message.
					lastSpaceFound = true;
				}// 	if (messageToBeDisplayedRaw.substring(spaceSearch, spaceSearch+1).equals(" "))

				spaceSearch--;
			} //	while ((lastSpaceFound == false) && (spaceSearch >= 0))
		} // 	while (messageToBeDisplayedRaw.length() > maxWordSize)

		if (messageToBeDisplayedRaw.equals("") == false)
		{
			messageToBeDisplayed += messageToBeDisplayedRaw; //Add found part of message into message to display.
		}

		return messageToBeDisplayed;
	}






















































	/**
		* This function will handle an error by just checking the type of error it has been raised in and then
		* select apropriate error dialog accordingly.
		* <br><br>
		* Works in the same way as handleException(Object) but it differs only in
		* that it assigns the the error dialog created to be a child dialog to gui window parentWindow.
		* @param e The exception that was thrown and caught by the try-catch clause.
		* @param parentWindow The java.awt object to make the error be a child object of.
	*/
	public static void handleException(Object e, //The exception that was thrown and caught by the try-catch clause.
																				Window parentWindow) //The java.awt object to make the error be a child object of.
	{
		String[] dialogTexts = getDialogTexts(e);
		// The message is wrapped at 40 characters per row, or at the longest word if that is
		// longer.
		MultiPurposeDialog.createMultiPurposeDialog(true												, //Modal or not modal dialog.
																								dialogTexts[0]									,
																								MiscUsefulMethods.putInLineBreaks(dialogTexts[1],40) ,
																								true													, //If the text should be colored red.
																								new String[] {"Ok"}						, //Array of button label names.
																								true													, //Set if this is a info or error dialog (true = error dialog).
																								MultiPurposeDialog.ERROR_ICON	, //If an icon should be displayed and, if, which icon.
																								false													, //Use mouseclick delay.
																								0															, //Mouseclick delay.
																								0															, //Default button is the first button.
																								parentWindow);
	}

	/**
		* This function will handle an error by just checking the type of error it has been raised in and then
		* select apropriate error dialog accordingly.<br><br>
		* Works in the same way as handleException(Object) but it differs only in
		* that it assigns the the error dialog created to be a child dialog to GUI window parentFrame.
		* @param e The exception that was thrown and caught by the try-catch clause.
		* @param parentFrame The javax.swing object to make the error be a child object of.
	*/
	public static void handleException(Object e, //The exception that was thrown and caught by the try-catch clause.
																				JFrame parentFrame) //The javax.swing object to make the error be a child object of.
	{
		String[] dialogTexts = getDialogTexts(e);
		MultiPurposeDialog.createMultiPurposeDialog(true												, //Modal or not modal dialog.
																								dialogTexts[0]									,
																								MiscUsefulMethods.putInLineBreaks(dialogTexts[1],40) ,
																								true													, //If the text should be colored red.
																								new String[] {"Ok"}						, //Array of button label names.
																								true													, //Set if this is a info or error dialog (true = error dialog).
																								MultiPurposeDialog.ERROR_ICON	, //If an icon should be displayed and, if, which icon.
																								false													, //Use mouseclick delay.
																								0															, //Mouseclick delay.
																								0															, //Default button is the first button.
																								parentFrame);
	}

	/**
		* This function will handle an error by just checking the type of error it has been raised in and then
		* select apropriate error dialog accordingly.<br><br>
		* Works in the same way as handleException(Object) but it differs only in
		* that it assigns the the error dialog created to be a child dialog to GUI window parentDialog.
		* @param e The exception that was thrown and caught by the try-catch clause.
		* @param parentDialog The javax.swing object to make the error be a child object of.
	*/
	public static void handleException(Object e, //The exception that was thrown and caught by the try-catch clause.
																			JDialog parentDialog) //The javax.swing object to make the error be a child object of.
	{
		String[] dialogTexts = getDialogTexts(e);
		MultiPurposeDialog.createMultiPurposeDialog(true												, //Modal or not modal dialog.
																								dialogTexts[0]									,
																								MiscUsefulMethods.putInLineBreaks(dialogTexts[1],40) ,
																								true													, //If the text should be colored red.
																								new String[] {"Ok"}						, //Array of button label names.
																								true													, //Set if this is a info or error dialog (true = error dialog).
																								MultiPurposeDialog.ERROR_ICON	, //If an icon should be displayed and, if, which icon.
																								false													, //Use mouseclick delay.
																								0															, //Mouseclick delay.
																								0															, //Default button is the first button.
																								parentDialog);
	}

	/**
		* This function will handle an error by just checking the type of error it has been raised in and then
		* select apropriate error dialog accordingly
		* @param e The exception that was thrown and caught by the try-catch clause.
	*/
	public static void handleException(Object e) //The exception that was thrown and caught by the try-catch clause.
	{
		String[] dialogTexts = getDialogTexts(e);
		MultiPurposeDialog.createMultiPurposeDialog(true												, //Modal or not modal dialog.
																								dialogTexts[0]									,
																								MiscUsefulMethods.putInLineBreaks(dialogTexts[1],40) ,
																								true													, //If the text should be colored red.
																								new String[] {"Ok"}						, //Array of button label names.
																								true													, //Set if this is a info or error dialog (true = error dialog).
																								MultiPurposeDialog.ERROR_ICON	, //If an icon should be displayed and, if, which icon.
																								false													, //Use mouseclick delay.
																								0															, //Mouseclick delay.
																								0);														//Default button is the first button.
	}

	/**
		* Will get the title and texts to display in dialog according to type of Exception which was thrown
		* @param e Throwed Exception
		* @return String array with title at slot [0] and error message at slot [1]
	*/
	private static String[] getDialogTexts(Object e) //The exception that was thrown and caught by the try-catch clause.
	{
		((Exception)e).printStackTrace(); //Print a stack trace of what exactly went wrong before doing anything else.

		// e must be an Exception: the cast above throws a ClassCastException for any other object,
		// before any dialog text is built.
		String[] returnValue = new String[2];
		// Classes are matched by exact name, so a subclass of any listed exception falls through
		// to "Unknown Error". lan.TCPIPException matches only that exact class.
		String dialogTitle = "";
		String messageToBeDisplayedRaw = "";

		//Find and call the right handle error for which exception was thrown.
		if (e.getClass().toString().equals("class lan.TCPIPNotConnectedException"))
		{
			dialogTitle = ((TCPIPNotConnectedException)e).getDialogTitle();
			messageToBeDisplayedRaw = ((TCPIPNotConnectedException)e).getDialogMessage();
		}
		else if (e.getClass().toString().equals("class lan.TCPIPException"))
		{
			dialogTitle = ((TCPIPException)e).getDialogTitle();
			messageToBeDisplayedRaw = ((TCPIPException)e).getDialogMessage();
		}
		else if (e.getClass().toString().equals("class lan.TCPIPIOException"))
		{
			dialogTitle = ((TCPIPIOException)e).getDialogTitle();
			messageToBeDisplayedRaw = ((TCPIPIOException)e).getDialogMessage();
		}
		else if (e.getClass().toString().equals("class lan.TCPIPConnectException"))
		{
			dialogTitle = ((TCPIPConnectException)e).getDialogTitle();
			messageToBeDisplayedRaw = ((TCPIPConnectException)e).getDialogMessage();
		}
		else if (e.getClass().toString().equals("class lan.TCPIPIllegalArgumentException"))
		{
			dialogTitle = ((TCPIPIllegalArgumentException)e).getDialogTitle();
			messageToBeDisplayedRaw = ((TCPIPIllegalArgumentException)e).getDialogMessage();
		}
		else if (e.getClass().toString().equals("class lan.TCPIPNoRouteToHostException"))
		{
			dialogTitle = ((TCPIPNoRouteToHostException)e).getDialogTitle();
			messageToBeDisplayedRaw = ((TCPIPNoRouteToHostException)e).getDialogMessage();
		}
		else if (e.getClass().toString().equals("class lan.TCPIPSecurityException"))
		{
			dialogTitle = ((TCPIPSecurityException)e).getDialogTitle();
			messageToBeDisplayedRaw = ((TCPIPSecurityException)e).getDialogMessage();
		}
		else if (e.getClass().toString().equals("class lan.TCPIPSocketTimeoutException"))
		{
			dialogTitle = ((TCPIPSocketTimeoutException)e).getDialogTitle();
			messageToBeDisplayedRaw = ((TCPIPSocketTimeoutException)e).getDialogMessage();
		}
		else if (e.getClass().toString().equals("class lan.TCPIPUnknownHostException"))
		{
			dialogTitle = ((TCPIPUnknownHostException)e).getDialogTitle();
			messageToBeDisplayedRaw = ((TCPIPUnknownHostException)e).getDialogMessage();
		}
		else if (e.getClass().toString().equals("class velnotor.SerialPortConnectException"))
		{
			dialogTitle = ((SerialPortConnectException)e).getDialogTitle();
			messageToBeDisplayedRaw = ((SerialPortConnectException)e).getDialogMessage();
		}

		else if (e.getClass().toString().equals("class pritano.PritanoGetHandleException"))
		{
			dialogTitle = ((PritanoGetHandleException)e).getDialogTitle();
			messageToBeDisplayedRaw = ((PritanoGetHandleException)e).getDialogMessage();
		}
		else if (e.getClass().toString().equals("class pritano.PritanoNoHandleException"))
		{
			dialogTitle = ((PritanoNoHandleException)e).getDialogTitle();
			messageToBeDisplayedRaw = ((PritanoNoHandleException)e).getDialogMessage();
		}
		else if (e.getClass().toString().equals("class pritano.PritanoBadParameterException"))
		{
			dialogTitle = ((PritanoBadParameterException)e).getDialogTitle();
			messageToBeDisplayedRaw = ((PritanoBadParameterException)e).getDialogMessage();
		}
		else if (e.getClass().toString().equals("class pritano.UnknownPritanoErrorException"))
		{
			dialogTitle = ((UnknownPritanoErrorException)e).getDialogTitle();
			messageToBeDisplayedRaw = ((UnknownPritanoErrorException)e).getDialogMessage();
		}
		else if (e.getClass().toString().equals("class pritano.NoPritanoDevicesAttachedException"))
		{
			dialogTitle = ((NoPritanoDevicesAttachedException)e).getDialogTitle();
			messageToBeDisplayedRaw = ((NoPritanoDevicesAttachedException)e).getDialogMessage();
		}
		else
		{
			// A null message shows as the text "null" after "Error code: ".
			dialogTitle = "Unknown Error";
			messageToBeDisplayedRaw = "An unknown error has occurred. Error code: " + ((Exception)e).getMessage();
		}

		// Slot 0 is the title and slot 1 the message. Every handleException overload depends on
		// this order.
		returnValue[0] = dialogTitle;
		returnValue[1] = messageToBeDisplayedRaw;

		return returnValue;
	}





























	/**
		* Method convHexStringToBinString(). This function will format hexString as a binary string of at least 8 digits.<br>
		* <br>
		* Yet only tested with 8-bit values, i.e. between 00 and FF.<br>
		* @param hexString String representation of a lower case or upper case hex value represented by two alphanumeric characters (0=>9 and A=>F).
	*/
	public static String convHexStringToBinString(String hexString)
	{
		// Values above 0xFF keep all their bits unpadded. A leading '-' is accepted, so "-1"
		// becomes 32 ones. Values above 7FFFFFFF, such as "FFFFFFFF", throw a
		// NumberFormatException here.
		int decimalValue = Integer.parseInt(hexString, 16);
		String binaryString = Integer.toBinaryString(decimalValue);

		//Put on required number of zeros before the bin number
		switch (binaryString.length())
		{
			// Pads to 8 bits: "0A" is 10, giving "1010" and then "00001010". "0" gives "00000000".
			case 1:
				binaryString = "0000000" + binaryString;
				break;
			case 2:
				binaryString = "000000" + binaryString;
				break;
			case 3:
				binaryString = "00000" + binaryString;
				break;
			case 4:
				binaryString = "0000" + binaryString;
				break;
			case 5:
				binaryString = "000" + binaryString;
				break;
			case 6:
				binaryString = "00" + binaryString;
				break;
			case 7:
				binaryString = "0" + binaryString;
				break;
			default:
				break;
		}

		return binaryString;
	}

	/**
		* Method convBinStringToHexString(). This function will format binString as an upper-case hex string of at least two digits.<br>
		* <br>
		* Yet only tested with 8-bit values, i.e. between 00 and 11111111.<br>
		* @param binString String representation of a binary number as a string representation of "10110010".
	*/
	public static String convBinStringToHexString(String binString)
	{
		// A 32-digit string starting with 1 exceeds int range and throws a NumberFormatException.
		int decimalValue = Integer.parseInt(binString, 2);
		String hexString = Integer.toHexString(decimalValue).toUpperCase();

		//Put on required number of zeros before the hex number
		switch (hexString.length())
		{
			// Only a single digit is padded: "1010" gives "A", then "0A". More than 8 bits gives
			// three or more digits, unpadded.
			case 1:
				hexString = "0" + hexString;
				break;
			default:
				break;
		}

		return hexString;
	}




	/**
		* Examines String stringToBeExamined to find any dot ('.') characters within stringToBeExamined.
		* @param stringToBeExamined String to search within for '.'.
		* @return Returns true if any '.' is found in stringToBeExamined. Returns false if no '.' was found in stringToBeExamined.
	*/
	public static boolean findDotsInString(String stringToBeExamined)
	{
		int i;
		int stringLength = stringToBeExamined.length();

		for (i=0; i<stringLength; i++)
		{
			if (stringToBeExamined.charAt(i) == '.')
			{
				break;
			}
		}

		// The loop breaks on the first dot, so i reaches stringLength only when there is none. An
		// empty string gives false.
		if (stringLength == i)
		{
			return false;
		}
		else //If dot is present in string stringToBeExamined.
		{
			return true;
		}
	}




	/**
		* This Method just counts the number of columns in an String[][] array, i.e. the number of elements in its first row.
		* Strategy employed is that this Method reads the first row from [0] and onwards until JRE throws an ArrayIndexOutOfBoundsException.
		* @param stringArray String array to count columns in.
		* @return Returns the number of columns in the first row of stringArray. Returns zero if stringArray is null or has no rows.
	*/
	public static int getStringArrayColumns(String[][] stringArray)
	{
		int elementCounter = 0;
		String dummy = "";

		if (stringArray != null) //If StringArray is not null
		{
			while (1==1)
			{
				try
				{
					// Only row 0 is inspected. With no rows, stringArray[0] itself is out of
					// bounds and 0 is returned. A null row 0 throws a NullPointerException
					// instead, which is not caught.
					dummy = stringArray[0][elementCounter];
					elementCounter++;
				}
				catch (ArrayIndexOutOfBoundsException e)
				{
					break;
				}
			} //while (1==1)
		} //if (StringArray != null) //If StringArray is not null

		return elementCounter;
	}
























	/**
		* This method will just load the contents of a file fileNameInclPath into a char[] and then return that char[].
		* <br><br>
		* When errors occur an appropriate exception will be thrown.
		* @throws FileNotFoundException If the file named by this abstract pathname does not exist, or if some other error occurs while opening the file
		* @throws NullPointerException If fileNameInclPath is null
		* @throws SecurityException A SecurityException is thrown whenever a security manager has been installed and it denies read access to the file.
		* @throws IOException General IO exception
		* @return The loaded content of the file submitted as a parameter to this method is returned loaded into a char[].
	*/
	public static char[] loadFileIntoCharArray(String fileNameInclPath) //String with path+filneme of the file to read into char[].
																											throws FileNotFoundException, //If file to read could not be found.
																														 NullPointerException, //fileNameInclPath is null.
																														 SecurityException, //Insufficient security clearance to perform a read operation on this file.
																														 IOException //General IO problems.
	{
		File file = new File(fileNameInclPath);
	  FileReader fr = new FileReader(file);

	  // Create a place to store the characters from the file
	  int size = (int)file.length(); // Get the file size (size in bytes, at least the number of chars)
	  char[] data = new char[size];

	  // Repeatedly read from the file into the buffer until all chars are read.
	  // The read() method returns the number of chars read or -1 if end of
	  // stream is reached.
	  int charsRead = 0;
	  try
		{
	  for(; charsRead < size; )
		{
	    int charsReadNow = fr.read(data, charsRead, size - charsRead);
	    if (charsReadNow == -1) break;
	    charsRead += charsReadNow;
		}
		}
		finally
		{
	  // Now close the FileReader
		try
		{
			// A failure on close is ignored, since the read has already ended.
			fr.close();
		}
		catch (Exception e)
		{
		}
		}

	  // Fewer chars than bytes may have been decoded, so keep only the chars actually read.
	  if (charsRead < size) data = new String(data, 0, charsRead).toCharArray();

	  return data;  // The data is in this char[] array
	}

	/**
		* This method takes in a string[][] array to be stored in tab-delimited form into plain text
		* file fileNameInclPath, one row of the array per line and each column divided
		* by tabs.
		* @throws IOException If the file could not be written.
		* @param fileNameInclPath String path+filename of file to store data in.
		* @param dataToStore The data to store in tab-delimited form.
	*/
	public static void saveTabDelimited(String fileNameInclPath,
																		 String[][] dataToStore)
																			 throws IOException
	{
		FileWriter fw = null;

		try
		{
			fw = new FileWriter(new File(fileNameInclPath));
			int i, j;
			int noOfRows = dataToStore.length;
			// The column count comes from row 0 only. Every other row must have at least that many
			// elements, and longer rows are written only up to it. A null element is written as
			// the text "null".
			int noOfColumns = getStringArrayColumns(dataToStore);

			//Write out tab delimited string.
			for (i=0; i<noOfRows; i++)
			{
				for (j=0; j<noOfColumns; j++)
				{
					if ((j+1) == noOfColumns) //If this is the last column.
					{
						// Every row, including the last, ends with "\r\n". If row 0 has no
						// elements, nothing is written at all.
						fw.write(dataToStore[i][j] + "\r\n");
					}
					else //If this is not the last column.
					{
						fw.write(dataToStore[i][j] + "\t");
					}

				}

			}
			fw.flush();
		}
		catch (IOException e)
		{
			try
			{
				// fw is still null when the FileWriter constructor throws. The resulting
				// NullPointerException is swallowed here, so the original IOException is the one
				// rethrown.
				fw.close();
			}
			catch (Exception e2)
			{
			}

			throw e;
		}
		finally
		{
			try
			{
				// This also runs after the catch, so a writer already closed there is closed
				// again. That has no effect, and any failure is ignored.
				fw.close();
			}
			catch (Exception e)
			{

			}

		} //finally
	} //public static void saveTabDelimited


	/**
		* This method will split up data stored in tab-delimited form
		* to a string matrix with each column in each row.
		* @param data the data to divide up into columns in a tab-delimited string
		* @param noOfColumns Number of columns in the String[][] array that shall be used to store the data submitted to this method.
		* @return Returns the content of char[] data divided up into a string[][] array.
	*/
	public static String[][] splitUpIntoColumns(char[] data,
																							int noOfColumns)
	{
		boolean PRINT_OUT_DEBUG_MESSAGES = false;
		// Empty data still yields one row of noOfColumns empty strings, because the row count
		// starts at one and row 0 is never cut.
		int noOfRowsMax = 0;
		int noOfTabs = 0;

		//Get the number of rows by counting the number of linebreaks which is the maximum number of rows
		for (int index=0; index < data.length; index++)
		{
			if (data[index] == '\n')
			{
				noOfRowsMax++;
			}
			else if (data[index] == '\t')
			{
				noOfTabs++;
			}
		}

		//Try to get the number of rows in another way if there was no newline characters:
		if (noOfRowsMax == 0)
		{
			for (int index=0; index < data.length; index++)
			{
				if (data[index] == '\r')
				{
					noOfRowsMax++;
				}
			}
		} //if (noOfRowsMax == 0)

		noOfRowsMax++; //Always increase number of rows with one because a row might not always end with a newline character.

		//A line with more values than noOfColumns continues on the following row, so add one row per noOfColumns tabs.
		noOfRowsMax += noOfTabs / Math.max(noOfColumns, 1);

		// Example: "a\tb\r\nc\td\r\n" with 2 columns has two '\n' and two tabs, so four rows are
		// allocated. The unused rows stay empty and are cut off below.
		String[][] StringMatrix = new String[noOfRowsMax][noOfColumns];
		char readChar = ' ';
		int dataLength = data.length;
		String tempString = "";
		int columnCounter = 0;
		int rowCounter = 0;
		boolean storeTempString = false;
		for (int indexCounter=0; indexCounter < dataLength; indexCounter++)
		{
			readChar = data[indexCounter];

			//If reading sees a linebreak \r or \n.
			if ((readChar == '\n') || (readChar == '\r'))
			{
				//If something was assigned to tempString prior to it now being replaced, then put this as a value into matrix StringMatrix.
				if (tempString.length() > 0)
				{
					storeTempString = true;
				}
				else //Nothing is assigned to tempString
				{
					// A break with nothing pending starts a new row only when some column is
					// already filled, as after a trailing tab. At column 0 it is ignored, so the
					// '\n' of "\r\n" and blank lines never add empty rows.
					storeTempString = false;
					//If this is not the first value in a row.
					if (columnCounter != 0)
					{
						columnCounter = 0;
						rowCounter++;
					}
				}
			} //if ((readChar == '\n') || (readChar == '\r'))
			else if (readChar == '\t')
			{
				// A tab stores the pending value even when it is empty, so an empty field between
				// two tabs keeps the later values in their own columns.
				storeTempString = true;
			}
			//If the last character pointed at in the char array for this method to read is just about to be read.
			else if (indexCounter == (dataLength - 1))
			{
				// The final character has no break or tab after it, so its value is stored here. A
				// final break or tab is handled by the branches above instead.
				tempString += readChar;
				storeTempString = true;
			}
			else
			{
				tempString += readChar;
				storeTempString = false;
			}

			if (storeTempString == true)
			{

				StringMatrix[rowCounter][columnCounter] = tempString;
				tempString = "";
				//If this is the last column in a row.
				if (columnCounter == (noOfColumns - 1))
				{
					// Filling the last column starts a new row, so a line with more than
					// noOfColumns values continues on the following matrix row.
					columnCounter=0;
					rowCounter++;
				}
				//If a linebreak ended the row and we have to put a new row.
				else if ((readChar == '\n') || (readChar == '\r'))
				{
					columnCounter=0;
					rowCounter++;
				}
				else //If anywhere somewhere else in the columns and no end of line was encountered
				{
					columnCounter++;
				}
			}
		}

		//Clean up by putting "" instead of null as placeholder for matrix values not yet put values by the split-up process in this method.
		for (int i=0; i < noOfRowsMax; i++)
		{
			for (int j=0; j < noOfColumns; j++)
			{
				if (StringMatrix[i][j] == null)
				{
					StringMatrix[i][j] = "";
				}
				else
				{
					//Just get rid of linebreaks and all other whitespace at the beginning and the end of the string.
					StringMatrix[i][j] = StringMatrix[i][j].trim();
				}
			}
		}

		//Cut off the rows at the bottom of the String[][] array, starting at the first row after row 0 whose first column is empty.
		int startRowIndex = 0;
		int endRowIndex = 0;
		try
		{
			// Row 0 is always kept. The result ends just before the first later row whose first
			// column is empty, so a line with an empty first field also drops every line after it.
			// The exception ends the scan once the last allocated row is reached.
			while (StringMatrix[endRowIndex + 1][0].equals("") == false)
			{
				endRowIndex++;
			}
		}
		catch (ArrayIndexOutOfBoundsException e) //Reached the end of the data.
		{

		}




		// startRowIndex stays 0, so this is endRowIndex + 1. In the example above, endRowIndex
		// stops at 1 and 2 rows are returned.
		int noOfRowsActually = (endRowIndex - startRowIndex) + 1; //Offset way for getting array fit precisely on the data.

		String[][] returnMatrix = new String[noOfRowsActually][noOfColumns];

		for (int i=0; i < noOfRowsActually; i++)
		{
			for (int j=0; j < noOfColumns; j++)
			{
					returnMatrix[i][j] = StringMatrix[i + startRowIndex][j];
			}
		}

		return returnMatrix;
	}


	/**
		* ahtoi(char c): This function converts one char variable containing a hex digit (i.e 0-->9 or a-->f or A-->F) as an ASCII into its integer representation.<br>
		* @param c char containing the ASCII value of the hex digit to get the integer value of, i.e 0-->9 or a-->f or A-->F. Any other character gives 0.
	*/
	public static int ahtoi(char c) //Character which represents hex digit to convert to integer.
	{
		int i;

		// Non-hex characters also return 0, so a result of 0 does not tell '0' apart from an
		// invalid character. Example: 'c' gives 99 - 97 + 10 = 12.
		if ((c >= 'A') && (c <= 'F')) //If character is in hex range.
		{
			i = c - (65); //65 = 'A', covers hex range A till F
			i += 10;
		}
		else if ((c >= 'a') && (c <= 'f')) //If character is in hex range.
		{
			i = c - (97); //97 = 'a', covers hex range a till f
			i += 10;
		}
		else if ((c >= '0') && (c <= '9'))
		{
			// 48 is '0', so '7' gives 55 - 48 = 7.
			i = c - 48;
		}
		else //If not a hex digit.
		{
			i = 0;
		}

		return i;
	}



} //class MiscUsefulMethods
