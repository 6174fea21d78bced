package velnotor;

import java.awt.Color;
import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The status bar under the main window; it shows the selected communication link.
 */
public class StatusPanel extends JPanel
{
	private JLabel textLabel1;

	/**
	 * @param background the bar's colour (the main window passes its toolbar's).
	 */
	public StatusPanel(Color background)
	{
		super(new FlowLayout(FlowLayout.LEFT, 5, 2));
		setBackground(background);
		setBorder(BorderFactory.createEtchedBorder());
		textLabel1 = new JLabel(" ");
		add(textLabel1);
	}

	/**
	 * Shows text, e.g. "COM1", "127.0.0.1" or "COM-1801 simulation".
	 */
	public void setTextLabel1(String text)
	{
		textLabel1.setText(text);
	}
}
