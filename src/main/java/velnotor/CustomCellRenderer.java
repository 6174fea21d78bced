package velnotor;

import java.awt.Component;
import java.awt.MediaTracker;

import javax.swing.ImageIcon;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * The setup tree's renderer. Each module node shows its text (the node's user object) with the
 * module icon, whether or not other modules hang below it; the root is hidden.
 */
public class CustomCellRenderer extends DefaultTreeCellRenderer
{
	private final ImageIcon moduleIcon = new ImageIcon("pic/comblockicon.gif");

	@Override
	public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded,
			boolean leaf, int row, boolean hasFocus)
	{
		super.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFocus);
		// Without the picture the default leaf or folder icon stays.
		if (moduleIcon.getImageLoadStatus() == MediaTracker.COMPLETE) setIcon(moduleIcon);
		return this;
	}
}
