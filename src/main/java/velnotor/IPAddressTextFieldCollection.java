package velnotor;

import java.awt.FlowLayout;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Four small text fields separated by dots for entering an IPv4 address (or mask), one octet
 * per field.
 */
public class IPAddressTextFieldCollection extends JPanel
{
	public JTextField textField1, textField2, textField3, textField4;

	private final String fieldName;				//names the field in the message of validateTextField
	private final JLabel[] dotLabels = new JLabel[3];

	/**
	 * @param fieldName what the address is, e.g. "Subnet mask"; used in messages to the user.
	 * @param unused every caller passes false; the fields are editable.
	 */
	public IPAddressTextFieldCollection(String fieldName, boolean unused)
	{
		super(new FlowLayout(FlowLayout.LEFT, 2, 0));
		this.fieldName = fieldName;
		textField1 = new JTextField(3);
		textField2 = new JTextField(3);
		textField3 = new JTextField(3);
		textField4 = new JTextField(3);
		JTextField[] fields = getFields();
		for (int i = 0; i < 4; i++)
		{	if (i > 0)
			{	dotLabels[i - 1] = new JLabel(".");
				add(dotLabels[i - 1]);
			}
			add(fields[i]);
		}
	}

	public String getTextField1() { return textField1.getText(); }
	public String getTextField2() { return textField2.getText(); }
	public String getTextField3() { return textField3.getText(); }
	public String getTextField4() { return textField4.getText(); }

	/**
	 * Puts the octets of a dotted address ("192.168.1.5") into the four fields; a missing octet
	 * leaves its field empty.
	 */
	public void setIPAddress(String dottedAddress)
	{
		String[] octets = dottedAddress.split("\\.", -1);
		JTextField[] fields = getFields();
		for (int i = 0; i < 4; i++) fields[i].setText(i < octets.length ? octets[i].trim() : "");
	}

	/**
	 * @return the four fields joined with dots, e.g. "192.168.1.5".
	 */
	public String getIPAddress()
	{
		return textField1.getText().trim() + "." + textField2.getText().trim() + "."
				+ textField3.getText().trim() + "." + textField4.getText().trim();
	}

	/**
	 * Enables or disables the four fields and their dots.
	 */
	public void makeEnabled(boolean enabled)
	{
		for (JTextField field : getFields()) field.setEnabled(enabled);
		for (JLabel dot : dotLabels) dot.setEnabled(enabled);
	}

	/**
	 * Checks that each field holds a whole number from 0 to 255. If one does not, the user is
	 * told which (a modal error dialog over parent that returns when closed) and false returned.
	 * @return true when all four octets are valid.
	 */
	public boolean validateTextField(JDialog parent)
	{
		JTextField[] fields = getFields();
		for (int i = 0; i < 4; i++)
		{	String text = fields[i].getText().trim();
			int octet = -1;
			try
			{	octet = Integer.parseInt(text);
			}
			catch (NumberFormatException e)
			{	//not a number: octet stays -1
			}
			if (octet < 0 || octet > 255)
			{	MultiPurposeDialog.createMultiPurposeDialog(true, "Invalid " + fieldName,
						"The " + fieldName + " is not valid:\npart " + (i + 1) + " (\"" + text + "\") must be\na number from 0 to 255.",
						true, new String[]{"Ok"}, true, MultiPurposeDialog.ERROR_ICON, false, 0, 0, parent);
				return false;
			}
		}
		return true;
	}

	private JTextField[] getFields()
	{
		return new JTextField[]{textField1, textField2, textField3, textField4};
	}
}
