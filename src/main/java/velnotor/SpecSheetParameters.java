package velnotor;

/**
 * The spec sheet of a module, as ImportantConstants.getSpecSheetParameters gives it.
 */
public class SpecSheetParameters
{
	public String specSheetFileName;	// e.g. "COM1801.pdf"
	public int noOfCharsToCompare;		// leading characters of the id that select the sheet
}
