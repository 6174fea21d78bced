package velnotor;

import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeSelectionModel;

/**
 * All state is static, so there is only one setup tree at a time. setupTree replaces both the tree
 * and treeNodeArray, and every other method works on whatever it built last.
 */
public class SetupTree {
	
	/**
	 * The one tree built by setupTree. getAddressOfSelectedNode reads its selection, so it must
	 * not be called before setupTree.
	 */
	private static JTree tree;
	/**
	 * Indexed by chain address minus one. It is null before setupTree runs and after
	 * clearTreeNodes. The close and "has" methods check for that; the create, name and
	 * register-count methods do not.
	 */
	public static VelnoTorModuleAndDialogs treeNodeArray[]; //Array of tree nodes being set up here; created as a persistent, globally used object!

	/**
	 * Builds the node array and the tree from SetupInformation and returns the tree inside a
	 * scroll pane. SetupInformation must already hold the block count, IDs, options and parent
	 * addresses. Calling it again replaces the static tree; listeners stay on the old one.
	 */
	public static JScrollPane setupTree() {
		VelnoTorParameters velnoTorParameters;
		// One slot per block. A block at chain address a lives at index a - 1, and every lookup in
		// this class uses that mapping.
		treeNodeArray = new VelnoTorModuleAndDialogs[SetupInformation.getNoOfBlocks()];
		// Create a new tree with a descriptive text node object passed to it
		DefaultMutableTreeNode root = new DefaultMutableTreeNode("VelnoTor Setup");
		// Scan through the modules chain list (vector here) and add a tree node for
		// each one.
		// For the sub-nodes in the tree put a reference to the parent in the array for
		// the tree
		// and then use this to set the tree node parent when adding the node to the
		// tree!
		String nameAndOption;
		// Chain addresses run from 1 to N inclusive. The loop must go in ascending order so a
		// parent node exists before its children are attached.
		for (int i = 1; i <= SetupInformation.getNoOfBlocks(); i++) {
			nameAndOption = SetupInformation.getBlockID(i) + SetupInformation.getOption(i);
			// The lookup key is the block ID followed directly by its option, with no separator. A
			// key with no parameters entry leaves velnoTorParameters null, and the constructor
			// call below then throws a NullPointerException.
			velnoTorParameters = ImportantConstants.getVelnoTorParameters(nameAndOption);
			// Create a new tree node object to represent each one in the setup for VelnoTor Modules
			treeNodeArray[i - 1] = new VelnoTorModuleAndDialogs(i,
					velnoTorParameters.velnoTorIDandOption + " " + velnoTorParameters.velnoTorDescriptiveName,
					velnoTorParameters.velnoTorIDandOption, velnoTorParameters.numberOfRegisters,
					velnoTorParameters.numberOfStatusRegisters, velnoTorParameters.firstStatusRegisterNo,
					velnoTorParameters.canUpdateFirmware, velnoTorParameters.noOfSectors, velnoTorParameters.sectorSize,
					velnoTorParameters.comScopeTraceAddress, velnoTorParameters.comScopeTraceLength);
			// Only address 1 is hung under the root, so the root always has exactly one child and
			// every other block hangs below block 1. A later block is attached to the entry at its
			// parent's address minus one. That entry must already exist, so a parent address must
			// be lower than the block's own address. For example, block 3 with parent 1 goes under
			// treeNodeArray[0]. A parent address equal to or above the block's own finds a null
			// slot and throws a NullPointerException.
			if (i == 1) // If first node
				root.add(treeNodeArray[i - 1]); // Add node to tree
			else // Get parent of node and if found add it to tree
				treeNodeArray[SetupInformation.getParentBlockAddress(i) - 1].add(treeNodeArray[i - 1]);
		}
		// Create a model of the data.
		DefaultTreeModel treeModel = new DefaultTreeModel(root);
		// Create a tree that allows one selection at a time.
		tree = new JTree(treeModel);
		// Single selection keeps getLastSelectedPathComponent down to one node, which every
		// "selected" method here relies on.
		tree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
		tree.setCellRenderer(new CustomCellRenderer());
		// The hidden root is a plain DefaultMutableTreeNode, not a block node. Keeping it unshown
		// means the rows the user can pick are block nodes only.
		tree.setRootVisible(false); //Here we make the root invisible!
		tree.setRowHeight(40); // And now make the rows 40 pixels high!
		// Expand all of the tree.
		for (int i = 0; i <= SetupInformation.getNoOfBlocks(); i++) {
			tree.expandRow(i);
		}
		// With the root hidden, row 0 is the node for chain address 1. The selection listener is
		// added only further down, so this initial selection does not run valueChanged and does
		// not change the menu items.
		tree.setSelectionRow(0);
		// Put the tree in a scroll pane.
		JScrollPane jScrollPane = new JScrollPane();
		jScrollPane.getViewport().add(tree);
		// Now add a selection listener!
		// Listen for TreeSelectionEvents from the tree.
		tree.addTreeSelectionListener(new TreeSelectionListener() {
			// Runs on every selection change and sets all four menu groups each time, both on and
			// off. A module that lacks a feature therefore clears what the previous selection
			// enabled.
			public void valueChanged(TreeSelectionEvent e) {
				if (tree.getLastSelectedPathComponent() == null) { // Nothing selected, so disable all four groups
					MainFrame.statusRegisterItemsSetEnabled(false);
					MainFrame.settingsItemsSetEnabled(false);
					MainFrame.personalitiesItemsSetEnabled(false);
					MainFrame.scomScopeItemsSetEnabled(false);
					return;
				}
				if (selectedVelnoTorHasStatusRegs() == true)
					MainFrame.statusRegisterItemsSetEnabled(true); // Then enable menu items for status registers
				else
					MainFrame.statusRegisterItemsSetEnabled(false); // Then disable menu items for status registers
				if (selectedVelnoTorHasSettingsRegs() == true)
					MainFrame.settingsItemsSetEnabled(true); // Then enable menu items for settings
				else
					MainFrame.settingsItemsSetEnabled(false); // Then disable menu items for settings
				if (selectedVelnoTorHasPersonalities())
					MainFrame.personalitiesItemsSetEnabled(true); // Then enable menu items for personalities
				else
					MainFrame.personalitiesItemsSetEnabled(false); // Then disable menu items for personalities
				if (selectedVelnoTorHasComScope())
					MainFrame.scomScopeItemsSetEnabled(true); // Then enable menu items for ComScope
				else
					MainFrame.scomScopeItemsSetEnabled(false); // Then disable menu items for ComScope
			}
		});
		return jScrollPane;
	}

	// Method to set up newly created monitoring dialog object that matches a tree node being selected!
	public static void createAndShowMonitoringDialog() {
		// One local per module class, each used only inside its own branch below.
		COM_1801 com1801;
		COM_1802 com1802;
		COM_1804 com1804;
		COM_1805 com1805;
		COM_1806 com1806;
		COM_1808 com1808;
		COM_1826 com1826;
		COM_1827 com1827;
		COM_1831 com1831;
		COM_1832 com1832;
		COM_1845 com1845;
		COM_1846 com1846;
		COM_1849 com1849;
		COM_1902 com1902;
		COM_1905 com1905;
		COM_1918 com1918;
		COM_1927 com1927;
		COM_1928 com1928;
		COM_1931 com1931;
		COM_2204 com2204;
		COM_5404 com5404;

		// The vector holds the modules in chain order, so element (address - 1) is the same block
		// as treeNodeArray[address - 1]. The cast only needs the shared VelnoTor_Module type, to
		// read blockID.
		VelnoTor_Module velnoTor_Module = (VelnoTor_Module) SetupInformation.vector.get(getAddressOfSelectedNode() - 1); // Create
																															// a
																															// generic
		// VelnoTor_Module object and set it to the element of the vector for the VelnoTor Module at the chain address
		// just selected in the tree!
		if (velnoTor_Module.blockID == "COM1801") {
			com1801 = (COM_1801) SetupInformation.vector.get(getAddressOfSelectedNode() - 1); // Create a COM_1801
																// VelnoTor Module object and set it to the element
																// of the vector for the VelnoTor Module at the chain
																// address just selected in the tree!
			com1801.createAndShowMonitoringDialog();
		} else if (velnoTor_Module.blockID == "COM1802") {
			com1802 = (COM_1802) SetupInformation.vector.get(getAddressOfSelectedNode() - 1); // Create a COM_1802
																// VelnoTor Module object and set it to the element
																// of the vector for the VelnoTor Module at the chain
																// address just selected in the tree!
			com1802.createAndShowMonitoringDialog();
		} else if (velnoTor_Module.blockID == "COM1804") {
			com1804 = (COM_1804) SetupInformation.vector.get(getAddressOfSelectedNode() - 1); // Create a COM_1804
																// VelnoTor Module object and set it to the element
																// of the vector for the VelnoTor Module at the chain
																// address just selected in the tree!
			com1804.createAndShowMonitoringDialog();
		} else if (velnoTor_Module.blockID == "COM1805") {
			com1805 = (COM_1805) SetupInformation.vector.get(getAddressOfSelectedNode() - 1); // Create a COM_1805
																// VelnoTor Module object and set it to the element
																// of the vector for the VelnoTor Module at the chain
																// address just selected in the tree!
			com1805.createAndShowMonitoringDialog();
		} else if (velnoTor_Module.blockID == "COM1806") {
			com1806 = (COM_1806) SetupInformation.vector.get(getAddressOfSelectedNode() - 1); // Create a COM_1806
																// VelnoTor Module object and set it to the element
																// of the vector for the VelnoTor Module at the chain
																// address just selected in the tree!
			com1806.createAndShowMonitoringDialog();
		} else if (velnoTor_Module.blockID == "COM1808") {
			com1808 = (COM_1808) SetupInformation.vector.get(getAddressOfSelectedNode() - 1); // Create a COM_1808
																// VelnoTor Module object and set it to the element
																// of the vector for the VelnoTor Module at the chain
																// address just selected in the tree!
			com1808.createAndShowMonitoringDialog();
		} else if (velnoTor_Module.blockID == "COM1826") {
			com1826 = (COM_1826) SetupInformation.vector.get(getAddressOfSelectedNode() - 1); // Create a COM_1826
																// VelnoTor Module object and set it to the element
																// of the vector for the VelnoTor Module at the chain
																// address just selected in the tree!
			com1826.createAndShowMonitoringDialog();
		} else if (velnoTor_Module.blockID == "COM1827") {
			com1827 = (COM_1827) SetupInformation.vector.get(getAddressOfSelectedNode() - 1); // Create a COM_1827
																// VelnoTor Module object and set it to the element
																// of the vector for the VelnoTor Module at the chain
																// address just selected in the tree!
			com1827.createAndShowMonitoringDialog();
		} else if (velnoTor_Module.blockID == "COM1831") {
			com1831 = (COM_1831) SetupInformation.vector.get(getAddressOfSelectedNode() - 1); // Create a COM_1831
																// VelnoTor Module object and set it to the element
																// of the vector for the VelnoTor Module at the chain
																// address just selected in the tree!
			com1831.createAndShowMonitoringDialog();
		} else if (velnoTor_Module.blockID == "COM1832") {
			com1832 = (COM_1832) SetupInformation.vector.get(getAddressOfSelectedNode() - 1); // Create a COM_1832
																// VelnoTor Module object and set it to the element
																// of the vector for the VelnoTor Module at the chain
																// address just selected in the tree!
			com1832.createAndShowMonitoringDialog();
		} else if (velnoTor_Module.blockID == "COM1845") {
			com1845 = (COM_1845) SetupInformation.vector.get(getAddressOfSelectedNode() - 1); // Create a COM_1845
																// VelnoTor Module object and set it to the element
																// of the vector for the VelnoTor Module at the chain
																// address just selected in the tree!
			com1845.createAndShowMonitoringDialog();
		} else if (velnoTor_Module.blockID == "COM1846") {
			com1846 = (COM_1846) SetupInformation.vector.get(getAddressOfSelectedNode() - 1); // Create a COM_1846
																// VelnoTor Module object and set it to the element
																// of the vector for the VelnoTor Module at the chain
																// address just selected in the tree!
			com1846.createAndShowMonitoringDialog();
		} else if (velnoTor_Module.blockID == "COM1849") {
			com1849 = (COM_1849) SetupInformation.vector.get(getAddressOfSelectedNode() - 1);
			com1849.createAndShowMonitoringDialog();
		} else if (velnoTor_Module.blockID == "COM1902") {
			com1902 = (COM_1902) SetupInformation.vector.get(getAddressOfSelectedNode() - 1); // Create a COM_1902
																// VelnoTor Module object and set it to the element
																// of the vector for the VelnoTor Module at the chain
																// address just selected in the tree!
			com1902.createAndShowMonitoringDialog();
		} else if (velnoTor_Module.blockID == "COM1905") {
			com1905 = (COM_1905) SetupInformation.vector.get(getAddressOfSelectedNode() - 1); // Create a COM_1905
																// VelnoTor Module object and set it to the element
																// of the vector for the VelnoTor Module at the chain
																// address just selected in the tree!
			com1905.createAndShowMonitoringDialog();
		} else if (velnoTor_Module.blockID == "COM1918") {
			com1918 = (COM_1918) SetupInformation.vector.get(getAddressOfSelectedNode() - 1); // Create a COM_1918
																// VelnoTor Module object and set it to the element
																// of the vector for the VelnoTor Module at the chain
																// address just selected in the tree!
			com1918.createAndShowMonitoringDialog();
		} else if (velnoTor_Module.blockID == "COM1927") {
			com1927 = (COM_1927) SetupInformation.vector.get(getAddressOfSelectedNode() - 1); // Create a COM_1927
																// VelnoTor Module object and set it to the element
																// of the vector for the VelnoTor Module at the chain
																// address just selected in the tree!
			com1927.createAndShowMonitoringDialog();
		} else if (velnoTor_Module.blockID == "COM1928") {
			com1928 = (COM_1928) SetupInformation.vector.get(getAddressOfSelectedNode() - 1); // Create a COM_1928
																// VelnoTor Module object and set it to the element
																// of the vector for the VelnoTor Module at the chain
																// address just selected in the tree!
			com1928.createAndShowMonitoringDialog();
		} else if (velnoTor_Module.blockID == "COM1931") {
			com1931 = (COM_1931) SetupInformation.vector.get(getAddressOfSelectedNode() - 1); // Create a COM_1931
																// VelnoTor Module object and set it to the element
																// of the vector for the VelnoTor Module at the chain
																// address just selected in the tree!
			com1931.createAndShowMonitoringDialog();
		} else if (velnoTor_Module.blockID == "COM2204") {
			com2204 = (COM_2204) SetupInformation.vector.get(getAddressOfSelectedNode() - 1); // Create a COM_2204
																// VelnoTor Module object and set it to the element
																// of the vector for the VelnoTor Module at the chain
																// address just selected in the tree!
			com2204.createAndShowMonitoringDialog();
		} else if (velnoTor_Module.blockID == "COM5404") {
			com5404 = (COM_5404) SetupInformation.vector.get(getAddressOfSelectedNode() - 1); // Create a COM_5404
																// VelnoTor Module object and set it to the element
																// of the vector for the VelnoTor Module at the chain
																// address just selected in the tree!
			com5404.createAndShowMonitoringDialog();
		} else // The following steps to call the corresponding monitoring dialog for the VelnoTor
				// Module that was selected
			treeNodeArray[getAddressOfSelectedNode() - 1].createAndShowMonitoringDialog();
	}

	// Method to set up newly created basic settings dialog object that matches a tree node being selected!
	public static void createAndShowSettingsDialog() {
		// One local per module class that has a basic settings dialog, each used only inside its
		// own branch below.
		COM_0007 com0007;
		COM_0011 com0011;
		COM_0013 com0013;
		COM_1019 com1019;
		COM_1027 com1027;
		COM_1028 com1028;
		COM_1202 com1202;
		COM_1203 com1203;
		COM_1209 com1209;
		COM_1234 com1234;
		COM_1402 com1402;
		COM_1410 com1410;
		COM_1418 com1418;
		COM_1502 com1502;
		COM_1503 com1503;
		COM_1504 com1504;
		COM_1505 com1505;
		COM_1509 com1509;
		COM_1518 com1518;
		COM_1519 com1519;
		COM_1524 com1524;
		COM_1526 com1526;
		COM_1704 com1704;
		COM_1705 com1705;
		COM_1801 com1801;
		COM_1802 com1802;
		COM_1804 com1804;
		COM_1805 com1805;
		COM_1806 com1806;
		COM_1808 com1808;
		COM_1824 com1824;
		COM_1826 com1826;
		COM_1827 com1827;
		COM_1831 com1831;
		COM_1832 com1832;
		COM_1833 com1833;
		COM_1843 com1843;
		COM_1844 com1844;
		COM_1845 com1845;
		COM_1846 com1846;
		COM_1902 com1902;
		COM_1905 com1905;
		COM_1918 com1918;
		COM_1927 com1927;
		COM_1928 com1928;
		COM_1931 com1931;
		COM_2204 com2204;
		COM_2802 com2802;
		COM_3001 com3001;
		COM_3002 com3002;
		COM_3003 com3003;
		COM_3004 com3004;
		COM_3005 com3005;
		COM_3006 com3006;
		COM_3007 com3007;
		COM_3008 com3008;
		COM_3009 com3009;
		COM_3010 com3010;
		COM_3011 com3011;
		COM_3501 com3501;
		COM_3503 com3503;
		COM_3504 com3504;
		COM_3505 com3505;
		COM_3506 com3506;
		COM_4001 com4001;
		COM_4002 com4002;
		COM_4003 com4003;
		COM_4004 com4004;
		COM_4005 com4005;
		COM_4006 com4006;
		COM_4007 com4007;
		COM_4008 com4008;
		COM_4009 com4009;

		COM_4103 com4103;
		COM_4410 com4410;
		COM_5003 com5003;
		COM_5004 com5004;
		COM_5404 com5404;
		COM_7002 com7002;
		COM_7003 com7003;
		COM_8005 com8005;

		// Same address-to-index mapping as in the monitoring method: vector element (address - 1)
		// is the selected block.
		VelnoTor_Module velnoTor_Module = (VelnoTor_Module) SetupInformation.vector.get(getAddressOfSelectedNode() - 1); // Create
																															// a
																															// generic
																															// VelnoTor_Module
																															// object
																															// and
																															// set
																															// it
																															// to
																															// the
																															// element
		// of the vector for the VelnoTor Module at the chain address just selected in
		// the tree!
		if (velnoTor_Module.hasBasicSettings == true) {
			// Only reached when hasBasicSettings is true. This chain has no final else, so a
			// module with basic settings whose ID is not listed below opens no dialog at all.
			// Modules without basic settings go to the tree node's settings dialog instead.
			if (velnoTor_Module.blockID == "COM0007") { // The following steps to call the corresponding
																	// basic settings dialog for the VelnoTor Module that
																	// was selected
				com0007 = (COM_0007) SetupInformation.vector.get(getAddressOfSelectedNode() - 1); // Create a COM_0007
																	// VelnoTor Module object and set it to the element
																	// of the vector for the VelnoTor Module at the
																	// chain address just selected in the tree!
				com0007.basicSettingsDialog();
			} else if (velnoTor_Module.blockID == "COM0011") {
				com0011 = (COM_0011) SetupInformation.vector.get(getAddressOfSelectedNode() - 1); // Create a COM_0011
																	// VelnoTor Module object and set it to the element
																	// of the vector for the VelnoTor Module at the
																	// chain address just selected in the tree!
				com0011.basicSettingsDialog();
			} else if (velnoTor_Module.blockID == "COM0013") {
				com0013 = (COM_0013) SetupInformation.vector.get(getAddressOfSelectedNode() - 1); // Create a COM_0013
																	// VelnoTor Module object and set it to the element
																	// of the vector for the VelnoTor Module at the
																	// chain address just selected in the tree!
				com0013.basicSettingsDialog();
			} else if (velnoTor_Module.blockID == "COM1019") {
				com1019 = (COM_1019) SetupInformation.vector.get(getAddressOfSelectedNode() - 1); // Create a COM_1019
																	// VelnoTor Module object and set it to the element
																	// of the vector for the VelnoTor Module at the
																	// chain address just selected in the tree!
				com1019.basicSettingsDialog();
			} else if (velnoTor_Module.blockID == "COM1027") {
				com1027 = (COM_1027) SetupInformation.vector.get(getAddressOfSelectedNode() - 1); // Create a COM_1027
																	// VelnoTor Module object and set it to the element
																	// of the vector for the VelnoTor Module at the
																	// chain address just selected in the tree!
				com1027.basicSettingsDialog();
			} else if (velnoTor_Module.blockID == "COM1028") {
				com1028 = (COM_1028) SetupInformation.vector.get(getAddressOfSelectedNode() - 1); // Create a COM_1028
																	// VelnoTor Module object and set it to the element
																	// of the vector for the VelnoTor Module at the
																	// chain address just selected in the tree!
				com1028.basicSettingsDialog();
			} else if (velnoTor_Module.blockID == "COM1202") {
				com1202 = (COM_1202) SetupInformation.vector.get(getAddressOfSelectedNode() - 1); // Create a COM_1202
																	// VelnoTor Module object and set it to the element
																	// of the vector for the VelnoTor Module at the
																	// chain address just selected in the tree!
				com1202.basicSettingsDialog();
			} else if (velnoTor_Module.blockID == "COM1203") {
				com1203 = (COM_1203) SetupInformation.vector.get(getAddressOfSelectedNode() - 1); // Create a COM_1203
																	// VelnoTor Module object and set it to the element
																	// of the vector for the VelnoTor Module at the
																	// chain address just selected in the tree!
				com1203.basicSettingsDialog();
			} else if (velnoTor_Module.blockID == "COM1209") {
				com1209 = (COM_1209) SetupInformation.vector.get(getAddressOfSelectedNode() - 1); // Create a COM_1209
																	// VelnoTor Module object and set it to the element
																	// of the vector for the VelnoTor Module at the
																	// chain address just selected in the tree!
				com1209.basicSettingsDialog();
			} else if (velnoTor_Module.blockID == "COM1234") {
				com1234 = (COM_1234) SetupInformation.vector.get(getAddressOfSelectedNode() - 1); // Create a COM_1234
																	// VelnoTor Module object and set it to the element
																	// of the vector for the VelnoTor Module at the
																	// chain address just selected in the tree!
				com1234.basicSettingsDialog();
			} else if (velnoTor_Module.blockID == "COM1402") {
				com1402 = (COM_1402) SetupInformation.vector.get(getAddressOfSelectedNode() - 1); // Create a COM_1402
																	// VelnoTor Module object and set it to the element
																	// of the vector for the VelnoTor Module at the
																	// chain address just selected in the tree!
				com1402.basicSettingsDialog();
			} else if (velnoTor_Module.blockID == "COM1410") {
				com1410 = (COM_1410) SetupInformation.vector.get(getAddressOfSelectedNode() - 1); // Create a COM_1410
																	// VelnoTor Module object and set it to the element
																	// of the vector for the VelnoTor Module at the
																	// chain address just selected in the tree!
				com1410.basicSettingsDialog();
			} else if (velnoTor_Module.blockID == "COM1418") {
				com1418 = (COM_1418) SetupInformation.vector.get(getAddressOfSelectedNode() - 1); // Create a COM_1418
																	// VelnoTor Module object and set it to the element
																	// of the vector for the VelnoTor Module at the
																	// chain address just selected in the tree!
				com1418.basicSettingsDialog();
			} else if (velnoTor_Module.blockID == "COM1502") {
				com1502 = (COM_1502) SetupInformation.vector.get(getAddressOfSelectedNode() - 1); // Create a COM_1502
																	// VelnoTor Module object and set it to the element
																	// of the vector for the VelnoTor Module at the
																	// chain address just selected in the tree!
				com1502.basicSettingsDialog();
			} else if (velnoTor_Module.blockID == "COM1503") {
				com1503 = (COM_1503) SetupInformation.vector.get(getAddressOfSelectedNode() - 1); // Create a COM_1503
																	// VelnoTor Module object and set it to the element
																	// of the vector for the VelnoTor Module at the
																	// chain address just selected in the tree!
				com1503.basicSettingsDialog();
			} else if (velnoTor_Module.blockID == "COM1504") {
				com1504 = (COM_1504) SetupInformation.vector.get(getAddressOfSelectedNode() - 1); // Create a COM_1504
																	// VelnoTor Module object and set it to the element
																	// of the vector for the VelnoTor Module at the
																	// chain address just selected in the tree!
				com1504.basicSettingsDialog();
			} else if (velnoTor_Module.blockID == "COM1505") {
				com1505 = (COM_1505) SetupInformation.vector.get(getAddressOfSelectedNode() - 1); // Create a COM_1505
																	// VelnoTor Module object and set it to the element
																	// of the vector for the VelnoTor Module at the
																	// chain address just selected in the tree!
				com1505.basicSettingsDialog();
			} else if (velnoTor_Module.blockID == "COM1509") {
				com1509 = (COM_1509) SetupInformation.vector.get(getAddressOfSelectedNode() - 1); // Create a COM_1509
																	// VelnoTor Module object and set it to the element
																	// of the vector for the VelnoTor Module at the
																	// chain address just selected in the tree!
				com1509.basicSettingsDialog();
			} else if (velnoTor_Module.blockID == "COM1518") {
				com1518 = (COM_1518) SetupInformation.vector.get(getAddressOfSelectedNode() - 1); // Create a COM_1518
																	// VelnoTor Module object and set it to the element
																	// of the vector for the VelnoTor Module at the
																	// chain address just selected in the tree!
				com1518.basicSettingsDialog();
			} else if (velnoTor_Module.blockID == "COM1519") {
				com1519 = (COM_1519) SetupInformation.vector.get(getAddressOfSelectedNode() - 1); // Create a COM_1519
																	// VelnoTor Module object and set it to the element
																	// of the vector for the VelnoTor Module at the
																	// chain address just selected in the tree!
				com1519.basicSettingsDialog();
			} else if (velnoTor_Module.blockID == "COM1524") {
				com1524 = (COM_1524) SetupInformation.vector.get(getAddressOfSelectedNode() - 1); // Create a COM_1524
																	// VelnoTor Module object and set it to the element
																	// of the vector for the VelnoTor Module at the
																	// chain address just selected in the tree!
				com1524.basicSettingsDialog();
			} else if (velnoTor_Module.blockID == "COM1526") {
				com1526 = (COM_1526) SetupInformation.vector.get(getAddressOfSelectedNode() - 1); // Create a COM_1526
																	// VelnoTor Module object and set it to the element
																	// of the vector for the VelnoTor Module at the
																	// chain address just selected in the tree!
				com1526.basicSettingsDialog();
			} else if (velnoTor_Module.blockID == "COM1704") {
				com1704 = (COM_1704) SetupInformation.vector.get(getAddressOfSelectedNode() - 1); // Create a COM_1704
																	// VelnoTor Module object and set it to the element
																	// of the vector for the VelnoTor Module at the
																	// chain address just selected in the tree!
				com1704.basicSettingsDialog();
			} else if (velnoTor_Module.blockID == "COM1705") {
				com1705 = (COM_1705) SetupInformation.vector.get(getAddressOfSelectedNode() - 1); // Create a COM_1705
																	// VelnoTor Module object and set it to the element
																	// of the vector for the VelnoTor Module at the
																	// chain address just selected in the tree!
				com1705.basicSettingsDialog();
			} else if (velnoTor_Module.blockID == "COM1801") {
				com1801 = (COM_1801) SetupInformation.vector.get(getAddressOfSelectedNode() - 1); // Create a COM_1801
																	// VelnoTor Module object and set it to the element
																	// of the vector for the VelnoTor Module at the
																	// chain address just selected in the tree!
				com1801.basicSettingsDialog();
			} else if (velnoTor_Module.blockID == "COM1802") {
				com1802 = (COM_1802) SetupInformation.vector.get(getAddressOfSelectedNode() - 1); // Create a COM_1802
																	// VelnoTor Module object and set it to the element
																	// of the vector for the VelnoTor Module at the
																	// chain address just selected in the tree!
				com1802.basicSettingsDialog();
			} else if (velnoTor_Module.blockID == "COM1804") {
				com1804 = (COM_1804) SetupInformation.vector.get(getAddressOfSelectedNode() - 1); // Create a COM_1804
																	// VelnoTor Module object and set it to the element
																	// of the vector for the VelnoTor Module at the
																	// chain address just selected in the tree!
				com1804.basicSettingsDialog();
			} else if (velnoTor_Module.blockID == "COM1805") {
				com1805 = (COM_1805) SetupInformation.vector.get(getAddressOfSelectedNode() - 1); // Create a COM_1805
																	// VelnoTor Module object and set it to the element
																	// of the vector for the VelnoTor Module at the
																	// chain address just selected in the tree!
				com1805.basicSettingsDialog();
			} else if (velnoTor_Module.blockID == "COM1806") {
				com1806 = (COM_1806) SetupInformation.vector.get(getAddressOfSelectedNode() - 1); // Create a COM_1806
																	// VelnoTor Module object and set it to the element
																	// of the vector for the VelnoTor Module at the
																	// chain address just selected in the tree!
				com1806.basicSettingsDialog();
			} else if (velnoTor_Module.blockID == "COM1808") {
				com1808 = (COM_1808) SetupInformation.vector.get(getAddressOfSelectedNode() - 1); // Create a COM_1808
																	// VelnoTor Module object and set it to the element
																	// of the vector for the VelnoTor Module at the
																	// chain address just selected in the tree!
				com1808.basicSettingsDialog();
			} else if (velnoTor_Module.blockID == "COM1824") {
				com1824 = (COM_1824) SetupInformation.vector.get(getAddressOfSelectedNode() - 1); // Create a COM_1824
																	// VelnoTor Module object and set it to the element
																	// of the vector for the VelnoTor Module at the
																	// chain address just selected in the tree!
				com1824.basicSettingsDialog();
			} else if (velnoTor_Module.blockID == "COM1826") {
				com1826 = (COM_1826) SetupInformation.vector.get(getAddressOfSelectedNode() - 1); // Create a COM_1826
																	// VelnoTor Module object and set it to the element
																	// of the vector for the VelnoTor Module at the
																	// chain address just selected in the tree!
				com1826.basicSettingsDialog();
			} else if (velnoTor_Module.blockID == "COM1827") {
				com1827 = (COM_1827) SetupInformation.vector.get(getAddressOfSelectedNode() - 1); // Create a COM_1827
																	// VelnoTor Module object and set it to the element
																	// of the vector for the VelnoTor Module at the
																	// chain address just selected in the tree!
				com1827.basicSettingsDialog();
			} else if (velnoTor_Module.blockID == "COM1831") {
				com1831 = (COM_1831) SetupInformation.vector.get(getAddressOfSelectedNode() - 1); // Create a COM_1831
																	// VelnoTor Module object and set it to the element
																	// of the vector for the VelnoTor Module at the
																	// chain address just selected in the tree!
				com1831.basicSettingsDialog();
			} else if (velnoTor_Module.blockID == "COM1832") {
				com1832 = (COM_1832) SetupInformation.vector.get(getAddressOfSelectedNode() - 1); // Create a COM_1832
																	// VelnoTor Module object and set it to the element
																	// of the vector for the VelnoTor Module at the
																	// chain address just selected in the tree!
				com1832.basicSettingsDialog();
			} else if (velnoTor_Module.blockID == "COM1833") {
				com1833 = (COM_1833) SetupInformation.vector.get(getAddressOfSelectedNode() - 1); // Create a COM_1833
																	// VelnoTor Module object and set it to the element
																	// of the vector for the VelnoTor Module at the
																	// chain address just selected in the tree!
				com1833.basicSettingsDialog();
			} else if (velnoTor_Module.blockID == "COM1843") {
				com1843 = (COM_1843) SetupInformation.vector.get(getAddressOfSelectedNode() - 1); // Create a COM_1843
																	// VelnoTor Module object and set it to the element
																	// of the vector for the VelnoTor Module at the
																	// chain address just selected in the tree!
				com1843.basicSettingsDialog();
			} else if (velnoTor_Module.blockID == "COM1844") {
				com1844 = (COM_1844) SetupInformation.vector.get(getAddressOfSelectedNode() - 1); // Create a COM_1844
																	// VelnoTor Module object and set it to the element
																	// of the vector for the VelnoTor Module at the
																	// chain address just selected in the tree!
				com1844.basicSettingsDialog();
			} else if (velnoTor_Module.blockID == "COM1845") {
				com1845 = (COM_1845) SetupInformation.vector.get(getAddressOfSelectedNode() - 1); // Create a COM_1845
																	// VelnoTor Module object and set it to the element
																	// of the vector for the VelnoTor Module at the
																	// chain address just selected in the tree!
				com1845.basicSettingsDialog();
			} else if (velnoTor_Module.blockID == "COM1846") {
				com1846 = (COM_1846) SetupInformation.vector.get(getAddressOfSelectedNode() - 1); // Create a COM_1846
																	// VelnoTor Module object and set it to the element
																	// of the vector for the VelnoTor Module at the
																	// chain address just selected in the tree!
				com1846.basicSettingsDialog();
			} else if (velnoTor_Module.blockID == "COM1902") {
				com1902 = (COM_1902) SetupInformation.vector.get(getAddressOfSelectedNode() - 1); // Create a COM_1902
																	// VelnoTor Module object and set it to the element
																	// of the vector for the VelnoTor Module at the
																	// chain address just selected in the tree!
				com1902.basicSettingsDialog();
			} else if (velnoTor_Module.blockID == "COM1905") {
				com1905 = (COM_1905) SetupInformation.vector.get(getAddressOfSelectedNode() - 1); // Create a COM_1905
																	// VelnoTor Module object and set it to the element
																	// of the vector for the VelnoTor Module at the
																	// chain address just selected in the tree!
				com1905.basicSettingsDialog();
			} else if (velnoTor_Module.blockID == "COM1918") {
				com1918 = (COM_1918) SetupInformation.vector.get(getAddressOfSelectedNode() - 1); // Create a COM_1918
																	// VelnoTor Module object and set it to the element
																	// of the vector for the VelnoTor Module at the
																	// chain address just selected in the tree!
				com1918.basicSettingsDialog();
			} else if (velnoTor_Module.blockID == "COM1927") {
				com1927 = (COM_1927) SetupInformation.vector.get(getAddressOfSelectedNode() - 1); // Create a COM_1927
																	// VelnoTor Module object and set it to the element
																	// of the vector for the VelnoTor Module at the
																	// chain address just selected in the tree!
				com1927.basicSettingsDialog();
			} else if (velnoTor_Module.blockID == "COM1928") {
				com1928 = (COM_1928) SetupInformation.vector.get(getAddressOfSelectedNode() - 1); // Create a COM_1928
																	// VelnoTor Module object and set it to the element
																	// of the vector for the VelnoTor Module at the
																	// chain address just selected in the tree!
				com1928.basicSettingsDialog();
			} else if (velnoTor_Module.blockID == "COM1931") {
				com1931 = (COM_1931) SetupInformation.vector.get(getAddressOfSelectedNode() - 1); // Create a COM_1931
																	// VelnoTor Module object and set it to the element
																	// of the vector for the VelnoTor Module at the
																	// chain address just selected in the tree!
				com1931.basicSettingsDialog();
			} else if (velnoTor_Module.blockID == "COM2204") {
				com2204 = (COM_2204) SetupInformation.vector.get(getAddressOfSelectedNode() - 1); // Create a COM_2204
																	// VelnoTor Module object and set it to the element
																	// of the vector for the VelnoTor Module at the
																	// chain address just selected in the tree!
				com2204.basicSettingsDialog();
			} else if (velnoTor_Module.blockID == "COM2802") {
				com2802 = (COM_2802) SetupInformation.vector.get(getAddressOfSelectedNode() - 1); // Create a COM_2802
																	// VelnoTor Module object and set it to the element
																	// of the vector for the VelnoTor Module at the
																	// chain address just selected in the tree!
				com2802.basicSettingsDialog();
			} else if (velnoTor_Module.blockID == "COM3001") {
				com3001 = (COM_3001) SetupInformation.vector.get(getAddressOfSelectedNode() - 1); // Create a COM_3001
																	// VelnoTor Module object and set it to the element
																	// of the vector for the VelnoTor Module at the
																	// chain address just selected in the tree!
				com3001.basicSettingsDialog();
			} else if (velnoTor_Module.blockID == "COM3002") {
				com3002 = (COM_3002) SetupInformation.vector.get(getAddressOfSelectedNode() - 1); // Create a COM_3002
																	// VelnoTor Module object and set it to the element
																	// of the vector for the VelnoTor Module at the
																	// chain address just selected in the tree!
				com3002.basicSettingsDialog();
			} else if (velnoTor_Module.blockID == "COM3003") {
				com3003 = (COM_3003) SetupInformation.vector.get(getAddressOfSelectedNode() - 1); // Create a COM_3003
																	// VelnoTor Module object and set it to the element
																	// of the vector for the VelnoTor Module at the
																	// chain address just selected in the tree!
				com3003.basicSettingsDialog();
			} else if (velnoTor_Module.blockID == "COM3004") {
				com3004 = (COM_3004) SetupInformation.vector.get(getAddressOfSelectedNode() - 1); // Create a COM_3004
																	// VelnoTor Module object and set it to the element
																	// of the vector for the VelnoTor Module at the
																	// chain address just selected in the tree!
				com3004.basicSettingsDialog();
			} else if (velnoTor_Module.blockID == "COM3005") {
				com3005 = (COM_3005) SetupInformation.vector.get(getAddressOfSelectedNode() - 1); // Create a COM_3005
																	// VelnoTor Module object and set it to the element
																	// of the vector for the VelnoTor Module at the
																	// chain address just selected in the tree!
				com3005.basicSettingsDialog();
			} else if (velnoTor_Module.blockID == "COM3006") {
				com3006 = (COM_3006) SetupInformation.vector.get(getAddressOfSelectedNode() - 1); // Create a COM_3006
																	// VelnoTor Module object and set it to the element
																	// of the vector for the VelnoTor Module at the
																	// chain address just selected in the tree!
				com3006.basicSettingsDialog();
			} else if (velnoTor_Module.blockID == "COM3007") {
				com3007 = (COM_3007) SetupInformation.vector.get(getAddressOfSelectedNode() - 1); // Create a COM_3007
																	// VelnoTor Module object and set it to the element
																	// of the vector for the VelnoTor Module at the
																	// chain address just selected in the tree!
				com3007.basicSettingsDialog();
			} else if (velnoTor_Module.blockID == "COM3008") {
				com3008 = (COM_3008) SetupInformation.vector.get(getAddressOfSelectedNode() - 1); // Create a COM_3008
																	// VelnoTor Module object and set it to the element
																	// of the vector for the VelnoTor Module at the
																	// chain address just selected in the tree!
				com3008.basicSettingsDialog();
			} else if (velnoTor_Module.blockID == "COM3009") {
				com3009 = (COM_3009) SetupInformation.vector.get(getAddressOfSelectedNode() - 1); // Create a COM_3009
																	// VelnoTor Module object and set it to the element
																	// of the vector for the VelnoTor Module at the
																	// chain address just selected in the tree!
				com3009.basicSettingsDialog();
			} else if (velnoTor_Module.blockID == "COM3010") {
				com3010 = (COM_3010) SetupInformation.vector.get(getAddressOfSelectedNode() - 1); // Create a COM_3010
																	// VelnoTor Module object and set it to the element
																	// of the vector for the VelnoTor Module at the
																	// chain address just selected in the tree!
				com3010.basicSettingsDialog();
			} else if (velnoTor_Module.blockID == "COM3011") {
				com3011 = (COM_3011) SetupInformation.vector.get(getAddressOfSelectedNode() - 1); // Create a COM_3011
																	// VelnoTor Module object and set it to the element
																	// of the vector for the VelnoTor Module at the
																	// chain address just selected in the tree!
				com3011.basicSettingsDialog();
			} else if (velnoTor_Module.blockID == "COM3501") {
				com3501 = (COM_3501) SetupInformation.vector.get(getAddressOfSelectedNode() - 1); // Create a COM_3501
																	// VelnoTor Module object and set it to the element
																	// of the vector for the VelnoTor Module at the
																	// chain address just selected in the tree!
				com3501.basicSettingsDialog();
			} else if (velnoTor_Module.blockID == "COM3503") {
				com3503 = (COM_3503) SetupInformation.vector.get(getAddressOfSelectedNode() - 1); // Create a COM_3503
																	// VelnoTor Module object and set it to the element
																	// of the vector for the VelnoTor Module at the
																	// chain address just selected in the tree!
				com3503.basicSettingsDialog();
			} else if (velnoTor_Module.blockID == "COM3504") {
				com3504 = (COM_3504) SetupInformation.vector.get(getAddressOfSelectedNode() - 1); // Create a COM_3504
																	// VelnoTor Module object and set it to the element
																	// of the vector for the VelnoTor Module at the
																	// chain address just selected in the tree!
				com3504.basicSettingsDialog();
			} else if (velnoTor_Module.blockID == "COM3505") {
				com3505 = (COM_3505) SetupInformation.vector.get(getAddressOfSelectedNode() - 1); // Create a COM_3505
																	// VelnoTor Module object and set it to the element
																	// of the vector for the VelnoTor Module at the
																	// chain address just selected in the tree!
				com3505.basicSettingsDialog();
			} else if (velnoTor_Module.blockID == "COM3506") {
				com3506 = (COM_3506) SetupInformation.vector.get(getAddressOfSelectedNode() - 1); // Create a COM_3506
																	// VelnoTor Module object and set it to the element
																	// of the vector for the VelnoTor Module at the
																	// chain address just selected in the tree!
				com3506.basicSettingsDialog();
			} else if (velnoTor_Module.blockID == "COM4001") {
				com4001 = (COM_4001) SetupInformation.vector.get(getAddressOfSelectedNode() - 1); // Create a COM_4001
																	// VelnoTor Module object and set it to the element
																	// of the vector for the VelnoTor Module at the
																	// chain address just selected in the tree!
				com4001.basicSettingsDialog();
			} else if (velnoTor_Module.blockID == "COM4002") {
				com4002 = (COM_4002) SetupInformation.vector.get(getAddressOfSelectedNode() - 1); // Create a COM_4002
																	// VelnoTor Module object and set it to the element
																	// of the vector for the VelnoTor Module at the
																	// chain address just selected in the tree!
				com4002.basicSettingsDialog();
			} else if (velnoTor_Module.blockID == "COM4003") {
				com4003 = (COM_4003) SetupInformation.vector.get(getAddressOfSelectedNode() - 1); // Create a COM_4003
																	// VelnoTor Module object and set it to the element
																	// of the vector for the VelnoTor Module at the
																	// chain address just selected in the tree!
				com4003.basicSettingsDialog();
			} else if (velnoTor_Module.blockID == "COM4004") {
				com4004 = (COM_4004) SetupInformation.vector.get(getAddressOfSelectedNode() - 1); // Create a COM_4004
																	// VelnoTor Module object and set it to the element
																	// of the vector for the VelnoTor Module at the
																	// chain address just selected in the tree!
				com4004.basicSettingsDialog();
			} else if (velnoTor_Module.blockID == "COM4005") {
				com4005 = (COM_4005) SetupInformation.vector.get(getAddressOfSelectedNode() - 1); // Create a COM_4005
																	// VelnoTor Module object and set it to the element
																	// of the vector for the VelnoTor Module at the
																	// chain address just selected in the tree!
				com4005.basicSettingsDialog();
			} else if (velnoTor_Module.blockID == "COM4006") {
				com4006 = (COM_4006) SetupInformation.vector.get(getAddressOfSelectedNode() - 1); // Create a COM_4006
																	// VelnoTor Module object and set it to the element
																	// of the vector for the VelnoTor Module at the
																	// chain address just selected in the tree!
				com4006.basicSettingsDialog();
			} else if (velnoTor_Module.blockID == "COM4007") {
				com4007 = (COM_4007) SetupInformation.vector.get(getAddressOfSelectedNode() - 1); // Create a COM_4007
																	// VelnoTor Module object and set it to the element
																	// of the vector for the VelnoTor Module at the
																	// chain address just selected in the tree!
				com4007.basicSettingsDialog();
			} else if (velnoTor_Module.blockID == "COM4008") {
				com4008 = (COM_4008) SetupInformation.vector.get(getAddressOfSelectedNode() - 1); // Create a COM_4008
																	// VelnoTor Module object and set it to the element
																	// of the vector for the VelnoTor Module at the
																	// chain address just selected in the tree!
				com4008.basicSettingsDialog();
			} else if (velnoTor_Module.blockID == "COM4009") {
				com4009 = (COM_4009) SetupInformation.vector.get(getAddressOfSelectedNode() - 1); // Create a COM_4009
																	// VelnoTor Module object and set it to the element
																	// of the vector for the VelnoTor Module at the
																	// chain address just selected in the tree!
				com4009.basicSettingsDialog();
			} else if (velnoTor_Module.blockID == "COM4103") {
				com4103 = (COM_4103) SetupInformation.vector.get(getAddressOfSelectedNode() - 1); // Create a COM_4103
																	// VelnoTor Module object and set it to the element
																	// of the vector for the VelnoTor Module at the
																	// chain address just selected in the tree!
				com4103.basicSettingsDialog();
			} else if (velnoTor_Module.blockID == "COM4410") {
				com4410 = (COM_4410) SetupInformation.vector.get(getAddressOfSelectedNode() - 1); // Create a COM_4410
																	// VelnoTor Module object and set it to the element
																	// of the vector for the VelnoTor Module at the
																	// chain address just selected in the tree!
				com4410.basicSettingsDialog();
			} else if (velnoTor_Module.blockID == "COM5003") {
				com5003 = (COM_5003) SetupInformation.vector.get(getAddressOfSelectedNode() - 1); // Create a COM_5003
																	// VelnoTor Module object and set it to the element
																	// of the vector for the VelnoTor Module at the
																	// chain address just selected in the tree!
				com5003.basicSettingsDialog();
			} else if (velnoTor_Module.blockID == "COM5004") {
				com5004 = (COM_5004) SetupInformation.vector.get(getAddressOfSelectedNode() - 1); // Create a COM_5004
																	// VelnoTor Module object and set it to the element
																	// of the vector for the VelnoTor Module at the
																	// chain address just selected in the tree!
				com5004.basicSettingsDialog();
			} else if (velnoTor_Module.blockID == "COM5404") {
				com5404 = (COM_5404) SetupInformation.vector.get(getAddressOfSelectedNode() - 1); // Create a COM_5404
																	// VelnoTor Module object and set it to the element
																	// of the vector for the VelnoTor Module at the
																	// chain address just selected in the tree!
				com5404.basicSettingsDialog();
			} else if (velnoTor_Module.blockID == "COM7002") {
				com7002 = (COM_7002) SetupInformation.vector.get(getAddressOfSelectedNode() - 1); // Create a COM_7002
																	// VelnoTor Module object and set it to the element
																	// of the vector for the VelnoTor Module at the
																	// chain address just selected in the tree!
				com7002.basicSettingsDialog();
			} else if (velnoTor_Module.blockID == "COM7003") {
				com7003 = (COM_7003) SetupInformation.vector.get(getAddressOfSelectedNode() - 1); // Create a COM_7003
																	// VelnoTor Module object and set it to the element
																	// of the vector for the VelnoTor Module at the
																	// chain address just selected in the tree!
				com7003.basicSettingsDialog();
			} else if (velnoTor_Module.blockID == "COM8005") {
				com8005 = (COM_8005) SetupInformation.vector.get(getAddressOfSelectedNode() - 1); // Create a COM_8005
																	// VelnoTor Module object and set it to the element
																	// of the vector for the VelnoTor Module at the
																	// chain address just selected in the tree!
				com8005.basicSettingsDialog();
			}
		} else // The following steps to call the corresponding settings dialog for the VelnoTor
				// Module that was selected
			treeNodeArray[getAddressOfSelectedNode() - 1].createAndShowSettingsDialog();
	}

	public static void createAndShowPersonalitiesDialog() {
		// Uses the selected node's address, so it needs both a selection and a built
		// treeNodeArray.
		treeNodeArray[getAddressOfSelectedNode() - 1].createAndShowPersonalitiesDialog();
	}

	// Method to set up newly created flash programming dialog object that matches a tree node being selected!
	public static void createAndShowFlashProgrammingDialog() {
		// Same preconditions as the personalities dialog: a selected block node and a built
		// treeNodeArray.
		treeNodeArray[getAddressOfSelectedNode() - 1].createAndShowFlashProgrammingDialog();
	}

	// Method to set up newly created ComScope dialog object that matches a tree node being selected!
	public static void createAndShowComScopeDialog() {
		// Same preconditions: a selected block node and a built treeNodeArray.
		treeNodeArray[getAddressOfSelectedNode() - 1].createAndShowComScopeDialog();
	}

	// Method to close and dispose monitoring dialogs of all VelnoTor modules in the chain, if open!
	public static void closeAndDisposeMonitoringDialog() {
		// The null check lets this run before the first setupTree or after clearTreeNodes without
		// failing. Each node decides for itself whether it has an open dialog to close.
		if (treeNodeArray != null)
			for (int i = 0; i < treeNodeArray.length; i++)
				treeNodeArray[i].closeAndDisposeMonitoringDialog();
	}

	// Method to close and dispose settings dialogs of all VelnoTor modules in the chain, if open!
	public static void closeAndDisposeSettingsDialog() {
		int nBlocks = 0;
		// If getNoOfBlocks throws, the exception is dropped and nBlocks stays 0. No basic settings
		// dialogs are closed then, but the tree-node settings dialogs below still are when
		// treeNodeArray exists.
		try {
			nBlocks = SetupInformation.getNoOfBlocks();
		} catch (RuntimeException e) {
		}
		VelnoTor_Module velnoTor_Module = null;
		for (int i = 0; i < nBlocks; i++) {
			// Every vector element must be a VelnoTor_Module, or this cast throws
			// ClassCastException and ends the loop early.
			velnoTor_Module = (VelnoTor_Module) SetupInformation.vector.get(i);
			velnoTor_Module.closeAndDisposeBasicSettingsDialog();
		}
		// Runs even when nBlocks came back 0, so the tree-node settings dialogs are still closed.
		if (treeNodeArray != null)
			for (int i = 0; i < treeNodeArray.length; i++) // Calls all new advanced settings dialogs close and dispose
															// method
				treeNodeArray[i].closeAndDisposeSettingsDialog();
	}

	public static void closeAndDisposePersonalitiesDialog() {
		// Same null guard as the other close methods. Every block in the chain is asked to close
		// its dialog, not only the selected one.
		if (treeNodeArray != null)
			for (int i = 0; i < treeNodeArray.length; i++) // Calls each dialog close and dispose method
				treeNodeArray[i].closeAndDisposePersonalitiesDialog();
	}

	// Method to close and dispose ComScope dialogs of all VelnoTor modules in the chain, if open!
	public static void closeAndDisposeComScopeDialog() {
		// Closes the ComScope dialog for every block in the chain that has one open, not only the
		// selected block.
		if (treeNodeArray != null)
			for (int i = 0; i < treeNodeArray.length; i++)
				treeNodeArray[i].closeAndDisposeComScopeDialog();
	}

	public static void clearTreeNodes() {
		// After this the "has" queries return false and the close methods skip their loops.
		// Methods that index treeNodeArray without a null check must not be called until setupTree
		// runs again.
		treeNodeArray = null;
	}

	// Reads selected chain address and returns it
	public static int getAddressOfSelectedNode() {
		// Returns the 1-based chain address of the selected node, so every lookup subtracts 1 to
		// index treeNodeArray or SetupInformation.vector. A block node must be selected. With no
		// selection, getLastSelectedPathComponent returns null and the getAddress call throws a
		// NullPointerException.
		return ((VelnoTorModuleAndDialogs) tree.getLastSelectedPathComponent()).getAddress();
	}

	// Method to find out if the VelnoTor module just selected in the tree has new status registers to monitor - it
	// returns a Boolean
	public static boolean selectedVelnoTorHasStatusRegs() {
		// Checked before reading the selection, so before setup or after clearTreeNodes this
		// returns false without touching the tree.
		if (treeNodeArray == null)
			return false;
		// True for one or more status registers. Zero means the status register menu items are
		// disabled.
		if (treeNodeArray[getAddressOfSelectedNode() - 1].getNoOfStatusRegisters() > 0)
			return true;
		else
			return false;
	}

	// Method to find out if the VelnoTor module just selected in the tree has new settings registers to read/write -
	// it returns a Boolean
	public static boolean selectedVelnoTorHasSettingsRegs() {
		if (treeNodeArray == null)
			return false;
		// True for one or more read/write registers. Zero means the settings menu items are
		// disabled.
		if (treeNodeArray[getAddressOfSelectedNode() - 1].getNoOfRegisters() > 0)
			return true;
		else
			return false;
	}

	// Method to find out if the VelnoTor module just selected in the tree has flash sectors for personalities -
	// it returns a Boolean
	public static boolean selectedVelnoTorHasPersonalities() {
		if (treeNodeArray == null)
			return false;
		// Personalities need at least one flash sector on the selected block.
		if (treeNodeArray[getAddressOfSelectedNode() - 1].getNoOfSectors() > 0)
			return true;
		else
			return false;
	}

	// Method to find out if the VelnoTor module just selected in the tree has new traces of data to display or save in
	// a file - it returns a Boolean
	public static boolean selectedVelnoTorHasComScope() {
		if (treeNodeArray == null)
			return false;
		// ComScope items are enabled only when the selected block reports at least one trace.
		if (treeNodeArray[getAddressOfSelectedNode() - 1].getNoOfComScopeTraces() > 0)
			return true;
		else
			return false;
	}

	// Method to find out if there are any VelnoTor modules in the entire chain that have settings registers - it
	// returns a Boolean
	public static boolean velnoTorChainHasReadWriteRegs() {
		int i;

		// An empty chain array (zero blocks) also returns false, since the loop never runs and i
		// equals the length 0.
		if (treeNodeArray == null)
			return false;
		// Stops at the first block with registers. If none has any, i finishes equal to the
		// length. Example: counts 0, 0, 5 stop at i = 2 and return true; counts 0, 0, 0 end at i =
		// 3 and return false.
		for (i = 0; i < treeNodeArray.length; i++)
			if (treeNodeArray[i].getNoOfRegisters() > 0)
				break;
		if (i == treeNodeArray.length)
			return false;
		else
			return true;
	}

	// Method to get the total number of read/write registers in the entire VelnoTor chain defined in the setup
	// configuration
	public static int getNoOfRegsInTotalInEntireChain() {
		// Sum over all blocks. Example: counts 4, 0 and 12 give 16. It is 0 before setup or after
		// clearTreeNodes.
		int noOfRegsInTotalInEntireChain = 0;

		if (treeNodeArray == null)
			return 0;
		for (int i = 0; i < treeNodeArray.length; i++)
			noOfRegsInTotalInEntireChain += treeNodeArray[i].getNoOfRegisters();
		return noOfRegsInTotalInEntireChain;
	}

	/**
	 * velnoTorAddress is the 1-based chain address. 0 or a value above the block count throws
	 * ArrayIndexOutOfBoundsException, and treeNodeArray must already be set up.
	 */
	public static String getVelnoTorDescriptiveName(int velnoTorAddress) {
		return treeNodeArray[velnoTorAddress - 1].getVelnoTorDescriptiveName();
	}

	/**
	 * Same 1-based address rule as getVelnoTorDescriptiveName; no null check on treeNodeArray.
	 */
	public static int getNoOfRegsInVelnoTor(int velnoTorAddress) {
		return treeNodeArray[velnoTorAddress - 1].getNoOfRegisters();
	}
}
