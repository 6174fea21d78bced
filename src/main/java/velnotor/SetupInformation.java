/*
 * Keeps the discovered block setup in one shared static vector, which addBlock fills from reply
 * strings and setNeighbor links by recording each block's port neighbors and its parent address.
 * Addresses are 1-based and map to vector index address-1, so a block must be added before any
 * neighbor is set or read for it. The read side walks these links: getNeighborInformation reports
 * the peer on each port, getPath builds a port-by-port route from address 1 down to a block, and
 * findPatternGenerator and findLogicAnalyzer scan the links for a block whose ID starts with
 * COM500 sitting next to a COM8001 or COM8002 block. After clearSetup, every reader other than
 * getNoOfBlocksInCurrentSetup throws NullPointerException until addBlock runs again.
 */
package velnotor;

import java.util.Vector;

/**
 * Static store of the current setup, with one entry per discovered block in the order addBlock
 * received them. Every getter casts its element to VelnoTor_Module, so only such objects may be
 * added to vector.
 */
class SetupInformation {
	
	private static int NoOfBlocks;
	
	/**
	 * Shared by every method here. The block at address n sits at index n-1, and the field is null
	 * until the first addBlock and again after clearSetup.
	 */
	public static Vector vector;
	
	/**
	 * Scans the connected ports of blocks 1 to noOfBlocks-1, in address order and then port order,
	 * and stops at the first link that joins a COM500-prefixed block and a COM8001 block in either
	 * direction. The result is two fields, each from MiscUsefulMethods.zeroPadNumber with width 3,
	 * followed by an option string. The COM500 side's field always comes first: the block being
	 * scanned contributes its own address i, and the other side contributes addressCounter. It
	 * returns "None" when no such link is found.
	 */
	public static String findPatternGenerator(){		
		boolean PRINT_OUT_DEBUG_MESSAGES=false;
		
		int noOfBlocks = getNoOfBlocks();
		// addressCounter starts at 1 and rises by one for each connected port seen, counting the
		// current one, so it is 1 plus the number of links counted so far, not the neighbor's
		// stored address. Example: if block 1 has ports 1 and 2 connected and port 2 is the match,
		// the counter is 3 when the result is built.
		int addressCounter=1;
		// The highest address is never scanned as i, so a pair whose only recorded link sits in
		// that block's ports is not found. With zero or one block the loop body never runs.
		for (int i=1;i<noOfBlocks;i++){
			for (int j=1;j<=4;j++){
				int neighborAddress = getNeighbor(i,j);
				// -1 marks an empty port (see getNeighbor), so only connected ports advance the
				// counter and are tested.
				if (neighborAddress!=-1){
					addressCounter++;
					// startsWith accepts any ID beginning with COM500, including the fallback IDs
					// that addBlock builds for unknown codes with that prefix. This branch handles
					// i being the COM500 side; the next branch handles i being the COM8001 side.
					if ((getBlockID(i).startsWith("COM500"))&&(getBlockID(neighborAddress).equals("COM8001"))){
						// A single-space option is replaced by the letter A, and any other option
						// string is appended as it is. Example: i = 1, counter 2 and option " "
						// give padded 1, then padded 2, then A.
						if (getOption(neighborAddress).equals(" ")){
							return new StringBuilder(String.valueOf(MiscUsefulMethods.zeroPadNumber(i,3))).append(MiscUsefulMethods.zeroPadNumber(addressCounter,3)).append("A").toString();
						}else{
							return new StringBuilder(String.valueOf(MiscUsefulMethods.zeroPadNumber(i,3))).append(MiscUsefulMethods.zeroPadNumber(addressCounter,3)).append(getOption(neighborAddress)).toString();
						}
					}else if ((getBlockID(i).equals("COM8001"))&&(getBlockID(neighborAddress).startsWith("COM500"))){
						// Here the COM8001 block is i itself, so the option is read from i and the
						// counter field is written before i's field.
						if (getOption(i).equals(" ")){
							return new StringBuilder(String.valueOf(MiscUsefulMethods.zeroPadNumber(addressCounter,3))).append(MiscUsefulMethods.zeroPadNumber(i,3)).append("A").toString();
						}else{
							return new StringBuilder(String.valueOf(MiscUsefulMethods.zeroPadNumber(addressCounter,3))).append(MiscUsefulMethods.zeroPadNumber(i,3)).append(getOption(i)).toString();
						}
					}
				}
			}
		}
		// Reached only after every scanned port has been checked without a match.
		return "None";
	}
	
	/**
	 * Runs the same scan as findPatternGenerator but pairs a COM500-prefixed block with a COM8002
	 * block. It returns only the two padded fields, with no option letter. As a side effect it
	 * writes LogicAnalyzer.NetworkInterfaceType on every return path, so code that reads that
	 * field sees the value from the most recent call.
	 */
	public static String findLogicAnalyzer(){
		boolean PRINT_OUT_DEBUG_MESSAGES=false;
		
		int noOfBlocks = getNoOfBlocks();
		int addressCounter=1;
		for (int i=1;i<noOfBlocks;i++){
			for (int j=1;j<=4;j++){
				int neighborAddress = getNeighbor(i,j);
				if (neighborAddress!=-1){
					addressCounter++;
					if ((getBlockID(i).startsWith("COM500"))&&(getBlockID(neighborAddress).equals("COM8002"))){
						// Block i is the COM500 side in this branch, so its own ID is stored as
						// the interface type.
						LogicAnalyzer.NetworkInterfaceType=getBlockID(i);
						return new StringBuilder(String.valueOf(MiscUsefulMethods.zeroPadNumber(i,3))).append(MiscUsefulMethods.zeroPadNumber(addressCounter,3)).toString();
					}else if ((getBlockID(i).equals("COM8002"))&&(getBlockID(neighborAddress).startsWith("COM500"))){
						LogicAnalyzer.NetworkInterfaceType=getBlockID(addressCounter);
						return new StringBuilder(String.valueOf(MiscUsefulMethods.zeroPadNumber(addressCounter,3))).append(MiscUsefulMethods.zeroPadNumber(i,3)).toString();
					}
				}
			}
		}
		// Overwritten even when nothing matches, so a type left by an earlier setup does not
		// survive a scan that finds no pair.
		LogicAnalyzer.NetworkInterfaceType="None";
		return "None";
	}
	
	/**
	 * Unlike getNoOfBlocks, this works on a cleared setup and reports 0 instead of throwing.
	 */
	public static int getNoOfBlocksInCurrentSetup(){
		if (vector==null){
			return 0; 
		}else{
			return vector.size();
		}
	}
	
	/**
	 * Drops the vector rather than emptying it. The next addBlock creates a fresh one, and until
	 * then only addBlock, clearSetup and getNoOfBlocksInCurrentSetup can run without a
	 * NullPointerException.
	 */
	public static void clearSetup(){
		vector = null;
	}
	
	
	/**
	 * Parses one reply and appends one block. Characters 6 to 9 form a four-character code that
	 * selects the class; characters 11 and 10, in that order, become the first two constructor
	 * arguments; character 12 is parsed as the int third argument. The reply must be at least 13
	 * characters long, or substring throws, and character 12 must be a digit, or parseInt throws.
	 * In either failure nothing is appended. The new block's address equals the vector size after
	 * the add.
	 */
	public static void addBlock(String replyToGMIquery)	  {
		boolean PRINT_OUT_DEBUG_MESSAGES=false;
		// Vector(0,1) starts with no slots and grows by one slot per add.
		if (vector==null) {vector = new Vector(0,1);}
			// matches treats the code as a regular expression. Every pattern here is four plain
			// digits, so it acts as an exact comparison of the four-character code. Branches are
			// tested from top to bottom, and only the first hit adds a block.
			if (replyToGMIquery.substring(6,10).matches("5003")){
			COM_5003 block = new COM_5003 ( replyToGMIquery.substring(11,12),replyToGMIquery.substring(10,11),Integer.parseInt(replyToGMIquery.substring(12,13)));
			vector.add(block);
		}else if (replyToGMIquery.substring(6,10).matches("0007")){
			COM_0007 block = new COM_0007 ( replyToGMIquery.substring(11,12),replyToGMIquery.substring(10,11),Integer.parseInt(replyToGMIquery.substring(12,13)));
			vector.add(block);
		}else if (replyToGMIquery.substring(6,10).matches("0011")){
			COM_0011 block = new COM_0011 ( replyToGMIquery.substring(11,12),replyToGMIquery.substring(10,11),Integer.parseInt(replyToGMIquery.substring(12,13)));
			vector.add(block);
		}else if (replyToGMIquery.substring(6,10).matches("0013")){
			COM_0013 block = new COM_0013 ( replyToGMIquery.substring(11,12),replyToGMIquery.substring(10,11),Integer.parseInt(replyToGMIquery.substring(12,13)));
			vector.add(block);
		}else if (replyToGMIquery.substring(6,10).matches("1202")){
			COM_1202 block = new COM_1202 ( replyToGMIquery.substring(11,12),replyToGMIquery.substring(10,11),Integer.parseInt(replyToGMIquery.substring(12,13)));
			vector.add(block);
		}else if (replyToGMIquery.substring(6,10).matches("1203")){
			COM_1203 block = new COM_1203 ( replyToGMIquery.substring(11,12),replyToGMIquery.substring(10,11),Integer.parseInt(replyToGMIquery.substring(12,13)));
			vector.add(block);
		}else if (replyToGMIquery.substring(6,10).matches("1209")){
			COM_1209 block = new COM_1209 ( replyToGMIquery.substring(11,12),replyToGMIquery.substring(10,11),Integer.parseInt(replyToGMIquery.substring(12,13)));
			vector.add(block);
		}else if (replyToGMIquery.substring(6,10).matches("1229")){
			COM_1229 block = new COM_1229 ( replyToGMIquery.substring(11,12),replyToGMIquery.substring(10,11),Integer.parseInt(replyToGMIquery.substring(12,13)));
			vector.add(block);
		}else if (replyToGMIquery.substring(6,10).matches("1230")){
			COM_1230 block = new COM_1230 ( replyToGMIquery.substring(11,12),replyToGMIquery.substring(10,11),Integer.parseInt(replyToGMIquery.substring(12,13)));
			vector.add(block);
		}else if (replyToGMIquery.substring(6,10).matches("1234")){
			COM_1234 block = new COM_1234 ( replyToGMIquery.substring(11,12),replyToGMIquery.substring(10,11),Integer.parseInt(replyToGMIquery.substring(12,13)));
			vector.add(block);
		}else if (replyToGMIquery.substring(6,10).matches("1500")){
			COM_1500 block = new COM_1500 ( replyToGMIquery.substring(11,12),replyToGMIquery.substring(10,11),Integer.parseInt(replyToGMIquery.substring(12,13)));
			vector.add(block);
		}else if (replyToGMIquery.substring(6,10).matches("1502")){
			COM_1502 block = new COM_1502 ( replyToGMIquery.substring(11,12),replyToGMIquery.substring(10,11),Integer.parseInt(replyToGMIquery.substring(12,13)));
			vector.add(block);
		}else if (replyToGMIquery.substring(6,10).matches("1503")){
			COM_1503 block = new COM_1503 ( replyToGMIquery.substring(11,12),replyToGMIquery.substring(10,11),Integer.parseInt(replyToGMIquery.substring(12,13)));
			vector.add(block);
		}else if (replyToGMIquery.substring(6,10).matches("1504")){
			COM_1504 block = new COM_1504 ( replyToGMIquery.substring(11,12),replyToGMIquery.substring(10,11),Integer.parseInt(replyToGMIquery.substring(12,13)));
			vector.add(block);
		}else if (replyToGMIquery.substring(6,10).matches("1505")){
			COM_1505 block = new COM_1505 ( replyToGMIquery.substring(11,12),replyToGMIquery.substring(10,11),Integer.parseInt(replyToGMIquery.substring(12,13)));
			vector.add(block);
		}else if (replyToGMIquery.substring(6,10).matches("1509")){
			COM_1509 block = new COM_1509 ( replyToGMIquery.substring(11,12),replyToGMIquery.substring(10,11),Integer.parseInt(replyToGMIquery.substring(12,13)));
			vector.add(block);
		}else if (replyToGMIquery.substring(6,10).matches("1518")){
			COM_1518 block = new COM_1518 ( replyToGMIquery.substring(11,12),replyToGMIquery.substring(10,11),Integer.parseInt(replyToGMIquery.substring(12,13)));
			vector.add(block);
		}else if (replyToGMIquery.substring(6,10).matches("1519")){
			COM_1519 block = new COM_1519 ( replyToGMIquery.substring(11,12),replyToGMIquery.substring(10,11),Integer.parseInt(replyToGMIquery.substring(12,13)));
			vector.add(block);
		}else if (replyToGMIquery.substring(6,10).matches("1524")){
			COM_1524 block = new COM_1524 ( replyToGMIquery.substring(11,12),replyToGMIquery.substring(10,11),Integer.parseInt(replyToGMIquery.substring(12,13)));
			vector.add(block);
		}else if (replyToGMIquery.substring(6,10).matches("1526")){
			COM_1526 block = new COM_1526 ( replyToGMIquery.substring(11,12),replyToGMIquery.substring(10,11),Integer.parseInt(replyToGMIquery.substring(12,13)));
			vector.add(block);
		}else if (replyToGMIquery.substring(6,10).matches("1600")){
			COM_1600 block = new COM_1600 ( replyToGMIquery.substring(11,12),replyToGMIquery.substring(10,11),Integer.parseInt(replyToGMIquery.substring(12,13)));
			vector.add(block);
		}else if (replyToGMIquery.substring(6,10).matches("1636")){
			COM_1600 block = new COM_1600 ( replyToGMIquery.substring(11,12),replyToGMIquery.substring(10,11),Integer.parseInt(replyToGMIquery.substring(12,13)));
			vector.add(block);
		}else if (replyToGMIquery.substring(6,10).matches("1704")){
			COM_1704 block = new COM_1704 ( replyToGMIquery.substring(11,12),replyToGMIquery.substring(10,11),Integer.parseInt(replyToGMIquery.substring(12,13)));
			vector.add(block);
		}else if (replyToGMIquery.substring(6,10).matches("1705")){
			COM_1705 block = new COM_1705 ( replyToGMIquery.substring(11,12),replyToGMIquery.substring(10,11),Integer.parseInt(replyToGMIquery.substring(12,13)));
			vector.add(block);
		}else if (replyToGMIquery.substring(6,10).matches("1801")){
			COM_1801 block = new COM_1801 ( replyToGMIquery.substring(11,12),replyToGMIquery.substring(10,11),Integer.parseInt(replyToGMIquery.substring(12,13)));
			vector.add(block);
		}else if (replyToGMIquery.substring(6,10).matches("1802")){
			COM_1802 block = new COM_1802 ( replyToGMIquery.substring(11,12),replyToGMIquery.substring(10,11),Integer.parseInt(replyToGMIquery.substring(12,13)));
			vector.add(block);
		}else if (replyToGMIquery.substring(6,10).matches("1804")){
			COM_1804 block = new COM_1804 ( replyToGMIquery.substring(11,12),replyToGMIquery.substring(10,11),Integer.parseInt(replyToGMIquery.substring(12,13)));
			vector.add(block);
		}else if (replyToGMIquery.substring(6,10).matches("1805")){
			COM_1805 block = new COM_1805 ( replyToGMIquery.substring(11,12),replyToGMIquery.substring(10,11),Integer.parseInt(replyToGMIquery.substring(12,13)));
			vector.add(block);
		}else if (replyToGMIquery.substring(6,10).matches("1806")){
			COM_1806 block = new COM_1806 ( replyToGMIquery.substring(11,12),replyToGMIquery.substring(10,11),Integer.parseInt(replyToGMIquery.substring(12,13)));
			vector.add(block);
		}else if (replyToGMIquery.substring(6,10).matches("1808")){
			COM_1808 block = new COM_1808 ( replyToGMIquery.substring(11,12),replyToGMIquery.substring(10,11),Integer.parseInt(replyToGMIquery.substring(12,13)));
			vector.add(block);
		}else if (replyToGMIquery.substring(6,10).matches("1824")){
			COM_1824 block = new COM_1824 ( replyToGMIquery.substring(11,12),replyToGMIquery.substring(10,11),Integer.parseInt(replyToGMIquery.substring(12,13)));
			vector.add(block);
		}else if (replyToGMIquery.substring(6,10).matches("1826")){
			COM_1826 block = new COM_1826 ( replyToGMIquery.substring(11,12),replyToGMIquery.substring(10,11),Integer.parseInt(replyToGMIquery.substring(12,13)));
			vector.add(block);
		}else if (replyToGMIquery.substring(6,10).matches("1827")){
			COM_1827 block = new COM_1827 ( replyToGMIquery.substring(11,12),replyToGMIquery.substring(10,11),Integer.parseInt(replyToGMIquery.substring(12,13)));
			vector.add(block);
		}else if (replyToGMIquery.substring(6,10).matches("1831")){
			COM_1831 block = new COM_1831 ( replyToGMIquery.substring(11,12),replyToGMIquery.substring(10,11),Integer.parseInt(replyToGMIquery.substring(12,13)));
			vector.add(block);
		}else if (replyToGMIquery.substring(6,10).matches("1832")){
			COM_1832 block = new COM_1832 ( replyToGMIquery.substring(11,12),replyToGMIquery.substring(10,11),Integer.parseInt(replyToGMIquery.substring(12,13)));
			vector.add(block);
		}else if (replyToGMIquery.substring(6,10).matches("1833")){
			COM_1833 block = new COM_1833 ( replyToGMIquery.substring(11,12),replyToGMIquery.substring(10,11),Integer.parseInt(replyToGMIquery.substring(12,13)));
			vector.add(block);
		}else if (replyToGMIquery.substring(6,10).matches("1843")){
			COM_1843 block = new COM_1843 ( replyToGMIquery.substring(11,12),replyToGMIquery.substring(10,11),Integer.parseInt(replyToGMIquery.substring(12,13)));
			vector.add(block);
		}else if (replyToGMIquery.substring(6,10).matches("1844")){
			COM_1844 block = new COM_1844 ( replyToGMIquery.substring(11,12),replyToGMIquery.substring(10,11),Integer.parseInt(replyToGMIquery.substring(12,13)));
			vector.add(block);
		}else if (replyToGMIquery.substring(6,10).matches("1845")){
			COM_1845 block = new COM_1845 ( replyToGMIquery.substring(11,12),replyToGMIquery.substring(10,11),Integer.parseInt(replyToGMIquery.substring(12,13)));
			vector.add(block);
		}else if (replyToGMIquery.substring(6,10).matches("1846")){
			COM_1846 block = new COM_1846 ( replyToGMIquery.substring(11,12),replyToGMIquery.substring(10,11),Integer.parseInt(replyToGMIquery.substring(12,13)));
			vector.add(block);
		}else if (replyToGMIquery.substring(6,10).matches("1849")){
			COM_1849 block = new COM_1849 ( replyToGMIquery.substring(11,12),replyToGMIquery.substring(10,11),Integer.parseInt(replyToGMIquery.substring(12,13)));
			vector.add(block);
		}else if (replyToGMIquery.substring(6,10).matches("1852")){
			COM_1852 block = new COM_1852 ( replyToGMIquery.substring(11,12),replyToGMIquery.substring(10,11),Integer.parseInt(replyToGMIquery.substring(12,13)));
			vector.add(block);
		}else if (replyToGMIquery.substring(6,10).matches("1853")){
			COM_1853 block = new COM_1853 ( replyToGMIquery.substring(11,12),replyToGMIquery.substring(10,11),Integer.parseInt(replyToGMIquery.substring(12,13)));
			vector.add(block);
		}else if (replyToGMIquery.substring(6,10).matches("1902")){
			COM_1902 block = new COM_1902 ( replyToGMIquery.substring(11,12),replyToGMIquery.substring(10,11),Integer.parseInt(replyToGMIquery.substring(12,13)));
			vector.add(block);
		}else if (replyToGMIquery.substring(6,10).matches("1905")){
			COM_1905 block = new COM_1905 ( replyToGMIquery.substring(11,12),replyToGMIquery.substring(10,11),Integer.parseInt(replyToGMIquery.substring(12,13)));
			vector.add(block);
		}else if (replyToGMIquery.substring(6,10).matches("1918")){
			COM_1918 block = new COM_1918 ( replyToGMIquery.substring(11,12),replyToGMIquery.substring(10,11),Integer.parseInt(replyToGMIquery.substring(12,13)));
			vector.add(block);
		}else if (replyToGMIquery.substring(6,10).matches("1927")){
			COM_1927 block = new COM_1927 ( replyToGMIquery.substring(11,12),replyToGMIquery.substring(10,11),Integer.parseInt(replyToGMIquery.substring(12,13)));
			vector.add(block);
		}else if (replyToGMIquery.substring(6,10).matches("1928")){
			COM_1928 block = new COM_1928 ( replyToGMIquery.substring(11,12),replyToGMIquery.substring(10,11),Integer.parseInt(replyToGMIquery.substring(12,13)));
			vector.add(block);
		}else if (replyToGMIquery.substring(6,10).matches("1931")){
			COM_1931 block = new COM_1931 ( replyToGMIquery.substring(11,12),replyToGMIquery.substring(10,11),Integer.parseInt(replyToGMIquery.substring(12,13)));
			vector.add(block);
		}else if (replyToGMIquery.substring(6,10).matches("2204")){
			COM_2204 block = new COM_2204 ( replyToGMIquery.substring(11,12),replyToGMIquery.substring(10,11),Integer.parseInt(replyToGMIquery.substring(12,13)));
			vector.add(block);
		}else if (replyToGMIquery.substring(6,10).matches("2802")){
			COM_2802 block = new COM_2802 ( replyToGMIquery.substring(11,12),replyToGMIquery.substring(10,11),Integer.parseInt(replyToGMIquery.substring(12,13)));
			vector.add(block);
		}else if (replyToGMIquery.substring(6,10).matches("3001")){
			COM_3001 block = new COM_3001 ( replyToGMIquery.substring(11,12),replyToGMIquery.substring(10,11),Integer.parseInt(replyToGMIquery.substring(12,13)));
			vector.add(block);
		}else if (replyToGMIquery.substring(6,10).matches("3002")){
			COM_3002 block = new COM_3002 ( replyToGMIquery.substring(11,12),replyToGMIquery.substring(10,11),Integer.parseInt(replyToGMIquery.substring(12,13)));
			vector.add(block);
		}else if (replyToGMIquery.substring(6,10).matches("3003")){
			COM_3003 block = new COM_3003 ( replyToGMIquery.substring(11,12),replyToGMIquery.substring(10,11),Integer.parseInt(replyToGMIquery.substring(12,13)));
			vector.add(block);
		}else if (replyToGMIquery.substring(6,10).matches("3004")){
			COM_3004 block = new COM_3004 ( replyToGMIquery.substring(11,12),replyToGMIquery.substring(10,11),Integer.parseInt(replyToGMIquery.substring(12,13)));
			vector.add(block);
		}else if (replyToGMIquery.substring(6,10).matches("3005")){
			COM_3005 block = new COM_3005 ( replyToGMIquery.substring(11,12),replyToGMIquery.substring(10,11),Integer.parseInt(replyToGMIquery.substring(12,13)));
			vector.add(block);
		}else if (replyToGMIquery.substring(6,10).matches("3006")){
			COM_3006 block = new COM_3006 ( replyToGMIquery.substring(11,12),replyToGMIquery.substring(10,11),Integer.parseInt(replyToGMIquery.substring(12,13)));
			vector.add(block);
		}else if (replyToGMIquery.substring(6,10).matches("3007")){
			COM_3007 block = new COM_3007 ( replyToGMIquery.substring(11,12),replyToGMIquery.substring(10,11),Integer.parseInt(replyToGMIquery.substring(12,13)));
			vector.add(block);
		}else if (replyToGMIquery.substring(6,10).matches("3008")){
			COM_3008 block = new COM_3008 ( replyToGMIquery.substring(11,12),replyToGMIquery.substring(10,11),Integer.parseInt(replyToGMIquery.substring(12,13)));
			vector.add(block);
		}else if (replyToGMIquery.substring(6,10).matches("3009")){
			COM_3009 block = new COM_3009 ( replyToGMIquery.substring(11,12),replyToGMIquery.substring(10,11),Integer.parseInt(replyToGMIquery.substring(12,13)));
			vector.add(block);
		}else if (replyToGMIquery.substring(6,10).matches("3010")){
			COM_3010 block = new COM_3010 ( replyToGMIquery.substring(11,12),replyToGMIquery.substring(10,11),Integer.parseInt(replyToGMIquery.substring(12,13)));
			vector.add(block);
		}else if (replyToGMIquery.substring(6,10).matches("3011")){
			COM_3011 block = new COM_3011 ( replyToGMIquery.substring(11,12),replyToGMIquery.substring(10,11),Integer.parseInt(replyToGMIquery.substring(12,13)));
			vector.add(block);
		}else if (replyToGMIquery.substring(6,10).matches("3501")){
			COM_3501 block = new COM_3501 ( replyToGMIquery.substring(11,12),replyToGMIquery.substring(10,11),Integer.parseInt(replyToGMIquery.substring(12,13)));
			vector.add(block);
		}else if (replyToGMIquery.substring(6,10).matches("3503")){
			COM_3503 block = new COM_3503 ( replyToGMIquery.substring(11,12),replyToGMIquery.substring(10,11),Integer.parseInt(replyToGMIquery.substring(12,13)));
			vector.add(block);
		}else if (replyToGMIquery.substring(6,10).matches("3504")){
			COM_3504 block = new COM_3504 ( replyToGMIquery.substring(11,12),replyToGMIquery.substring(10,11),Integer.parseInt(replyToGMIquery.substring(12,13)));
			vector.add(block);
		}else if (replyToGMIquery.substring(6,10).matches("3505")){
			COM_3505 block = new COM_3505 ( replyToGMIquery.substring(11,12),replyToGMIquery.substring(10,11),Integer.parseInt(replyToGMIquery.substring(12,13)));
			vector.add(block);
		}else if (replyToGMIquery.substring(6,10).matches("3506")){
			COM_3506 block = new COM_3506 ( replyToGMIquery.substring(11,12),replyToGMIquery.substring(10,11),Integer.parseInt(replyToGMIquery.substring(12,13)));
			vector.add(block);
		}else if (replyToGMIquery.substring(6,10).matches("4001")){
			COM_4001 block = new COM_4001 ( replyToGMIquery.substring(11,12),replyToGMIquery.substring(10,11),Integer.parseInt(replyToGMIquery.substring(12,13)));
			vector.add(block);
		}else if (replyToGMIquery.substring(6,10).matches("4002")){
			COM_4002 block = new COM_4002 ( replyToGMIquery.substring(11,12),replyToGMIquery.substring(10,11),Integer.parseInt(replyToGMIquery.substring(12,13)));
			vector.add(block);
		}else if (replyToGMIquery.substring(6,10).matches("4003")){
			COM_4003 block = new COM_4003 ( replyToGMIquery.substring(11,12),replyToGMIquery.substring(10,11),Integer.parseInt(replyToGMIquery.substring(12,13)));
			vector.add(block);
		}else if (replyToGMIquery.substring(6,10).matches("4004")){
			COM_4004 block = new COM_4004 ( replyToGMIquery.substring(11,12),replyToGMIquery.substring(10,11),Integer.parseInt(replyToGMIquery.substring(12,13)));
			vector.add(block);
		}else if (replyToGMIquery.substring(6,10).matches("4005")){
			COM_4005 block = new COM_4005 ( replyToGMIquery.substring(11,12),replyToGMIquery.substring(10,11),Integer.parseInt(replyToGMIquery.substring(12,13)));
			vector.add(block);
		}else if (replyToGMIquery.substring(6,10).matches("4006")){
			COM_4006 block = new COM_4006 ( replyToGMIquery.substring(11,12),replyToGMIquery.substring(10,11),Integer.parseInt(replyToGMIquery.substring(12,13)));
			vector.add(block);
		}else if (replyToGMIquery.substring(6,10).matches("4007")){
			COM_4007 block = new COM_4007 ( replyToGMIquery.substring(11,12),replyToGMIquery.substring(10,11),Integer.parseInt(replyToGMIquery.substring(12,13)));
			vector.add(block);
		}else if (replyToGMIquery.substring(6,10).matches("4008")){
			COM_4008 block = new COM_4008 ( replyToGMIquery.substring(11,12),replyToGMIquery.substring(10,11),Integer.parseInt(replyToGMIquery.substring(12,13)));
			vector.add(block);
		}else if (replyToGMIquery.substring(6,10).matches("4009")){
			COM_4009 block = new COM_4009 ( replyToGMIquery.substring(11,12),replyToGMIquery.substring(10,11),Integer.parseInt(replyToGMIquery.substring(12,13)));
			vector.add(block);
		}else if (replyToGMIquery.substring(6,10).matches("4103")){
			COM_4103 block = new COM_4103 ( replyToGMIquery.substring(11,12),replyToGMIquery.substring(10,11),Integer.parseInt(replyToGMIquery.substring(12,13)));
			vector.add(block);
		}else if (replyToGMIquery.substring(6,10).matches("4410")){
			COM_4410 block = new COM_4410 ( replyToGMIquery.substring(11,12),replyToGMIquery.substring(10,11),Integer.parseInt(replyToGMIquery.substring(12,13)));
			vector.add(block);
		}else if (replyToGMIquery.substring(6,10).matches("5001")){
			COM_5001 block = new COM_5001 ( replyToGMIquery.substring(11,12),replyToGMIquery.substring(10,11),Integer.parseInt(replyToGMIquery.substring(12,13)));
			vector.add(block);
		}else if (replyToGMIquery.substring(6,10).matches("5002")){
			COM_5002 block = new COM_5002 ( replyToGMIquery.substring(11,12),replyToGMIquery.substring(10,11),Integer.parseInt(replyToGMIquery.substring(12,13)));
			vector.add(block);
		}else if (replyToGMIquery.substring(6,10).matches("5004")){
			COM_5004 block = new COM_5004 ( replyToGMIquery.substring(11,12),replyToGMIquery.substring(10,11),Integer.parseInt(replyToGMIquery.substring(12,13)));
			vector.add(block);
		}else if (replyToGMIquery.substring(6,10).matches("7002")){
			COM_7002 block = new COM_7002 ( replyToGMIquery.substring(11,12),replyToGMIquery.substring(10,11),Integer.parseInt(replyToGMIquery.substring(12,13)));
			vector.add(block);
		}else if (replyToGMIquery.substring(6,10).matches("7003")){
			COM_7003 block = new COM_7003 ( replyToGMIquery.substring(11,12),replyToGMIquery.substring(10,11),Integer.parseInt(replyToGMIquery.substring(12,13)));
			vector.add(block);
		}else if (replyToGMIquery.substring(6,10).matches("5404")){
			COM_5404 block = new COM_5404 ( replyToGMIquery.substring(11,12),replyToGMIquery.substring(10,11),Integer.parseInt(replyToGMIquery.substring(12,13)));
			vector.add(block);
		}else if (replyToGMIquery.substring(6,10).matches("0001")){
			COM_0001 block = new COM_0001 ( replyToGMIquery.substring(11,12),replyToGMIquery.substring(10,11),Integer.parseInt(replyToGMIquery.substring(12,13)));
			vector.add(block);
		}else if (replyToGMIquery.substring(6,10).matches("1402")){
			COM_1402 block = new COM_1402 ( replyToGMIquery.substring(11,12),replyToGMIquery.substring(10,11),Integer.parseInt(replyToGMIquery.substring(12,13)));
			vector.add(block);
		}else if (replyToGMIquery.substring(6,10).matches("1410")){
			COM_1410 block = new COM_1410 ( replyToGMIquery.substring(11,12),replyToGMIquery.substring(10,11),Integer.parseInt(replyToGMIquery.substring(12,13)));
			vector.add(block);
		}else if (replyToGMIquery.substring(6,10).matches("1418")){
			COM_1418 block = new COM_1418 ( replyToGMIquery.substring(11,12),replyToGMIquery.substring(10,11),Integer.parseInt(replyToGMIquery.substring(12,13)));
			vector.add(block);
		}else if (replyToGMIquery.substring(6,10).matches("1431")){
			COM_1431 block = new COM_1431 ( replyToGMIquery.substring(11,12),replyToGMIquery.substring(10,11),Integer.parseInt(replyToGMIquery.substring(12,13)));
			vector.add(block);
		}else if (replyToGMIquery.substring(6,10).matches("8005")){
			COM_8005 block = new COM_8005 ( replyToGMIquery.substring(11,12),replyToGMIquery.substring(10,11),Integer.parseInt(replyToGMIquery.substring(12,13)));
			vector.add(block);
		}else if (replyToGMIquery.substring(6,10).matches("1200")){
			COM_1200 block = new COM_1200 ( replyToGMIquery.substring(11,12),replyToGMIquery.substring(10,11),Integer.parseInt(replyToGMIquery.substring(12,13)));
			vector.add(block);
		}else if (replyToGMIquery.substring(6,10).matches("1019")){
			COM_1019 block = new COM_1019 ( replyToGMIquery.substring(11,12),replyToGMIquery.substring(10,11),Integer.parseInt(replyToGMIquery.substring(12,13)));
			vector.add(block);
		}else if (replyToGMIquery.substring(6,10).matches("1028")){
			COM_1028 block = new COM_1028 ( replyToGMIquery.substring(11,12),replyToGMIquery.substring(10,11),Integer.parseInt(replyToGMIquery.substring(12,13)));
			vector.add(block);
		}else if (replyToGMIquery.substring(6,10).matches("1027")){
			COM_1027 block = new COM_1027 ( replyToGMIquery.substring(11,12),replyToGMIquery.substring(10,11),Integer.parseInt(replyToGMIquery.substring(12,13)));
			vector.add(block);
		}else{
			// Codes without their own class fall back to a plain VelnoTor_Module whose blockID is
			// built from the code. For example, code 9999 gives COM9999, so getBlockID and the
			// COM500 prefix test in the find methods still see a COM-prefixed ID.
			VelnoTor_Module module = new VelnoTor_Module ( replyToGMIquery.substring(11,12),replyToGMIquery.substring(10,11),Integer.parseInt(replyToGMIquery.substring(12,13)));
			module.blockID= new StringBuilder("COM").append(replyToGMIquery.substring(6,10)).toString();
			vector.add(module);
		}
			
		
		
	}
	
	/**
	 * Records a one-way link from the given port of address to neighbor, and makes address the
	 * neighbor's parent, which getPath later follows back toward address 1. Both addresses are
	 * 1-based and must already be in the vector, or Vector.get throws
	 * ArrayIndexOutOfBoundsException. A port outside 1 to 4 changes no port but still sets the
	 * neighbor's parent.
	 */
	public static void setNeighbor(int address, int neighbor, int port){
		VelnoTor_Module module = (VelnoTor_Module) vector.get(address-1);
		if (port==1){
			module.portNumber1=neighbor;
		}else if (port==2){
			module.portNumber2=neighbor;
		}else if (port==3){
			module.portNumber3=neighbor;
		}else if (port==4){
			module.portNumber4=neighbor;
		}
		vector.set(address-1, module);
		
		// A later call for the same neighbor from another address overwrites this parent, so the
		// last call wins.
		module = (VelnoTor_Module) vector.get(neighbor-1);
		module.parentBlockAddress = address;
		vector.set(neighbor-1, module);
		
	}
	
	/*
	 * Use this method to get the address of the neighbour that is connected to a particular port (with, of course, the neighbours address)
	 * Returns -1 if there is no address connected
	 */
	public static int getNeighbor(int address, int port){ 
		// Ports outside 1 to 4 match no branch and keep this initial -1, the same value as an
		// empty port.
		int result=-1;
		// Address 0, a negative address or one above the block count throws here before the port
		// is examined.
		VelnoTor_Module module = (VelnoTor_Module) vector.get(address-1);
		if (port==1){
			result=module.portNumber1;
		}else if (port==2){
			result=module.portNumber2;
		}else if (port==3){
			result=module.portNumber3;
		}else if (port==4){
			result=module.portNumber4;
		}
		return result;
	}
	
	/**
	 * Returns four entries per block: ports 1 to 4 of address 1 first, then address 2, and so on.
	 * The entry for address a and port p therefore sits at index (a-1)*4 + (p-1); for example,
	 * address 3, port 2 is index 9. Each entry is a block ID, "None" for an empty port, or, on the
	 * port the block's response came from, the parent's ID, or "VelnoTor Control Center" for
	 * address 1.
	 */
	public static String[] getNeighborInformation(){
		boolean PRINT_OUT_DEBUG_MESSAGES=false;
		
		// The array is sized once from the block count, so blocks must not be added while this
		// runs.
		String returnString[] = new String[getNoOfBlocks()*4];
		int indexCounter=0;
		int velnoTorCounter=1;
		while (velnoTorCounter<=getNoOfBlocks()){
			int portCounter=1;
			int getNeighBorAddress=0;
			while (portCounter<=4){
				getNeighBorAddress=getNeighbor(velnoTorCounter,portCounter);
				// The response port is tested before the stored neighbor, so that port reports the
				// parent even if a neighbor address is also stored on it.
				if ((velnoTorCounter!=1)  && (getResponseCameFromPort(velnoTorCounter)==portCounter)){
					returnString[indexCounter]=getBlockID(getParentBlockAddress(velnoTorCounter));
				}else if ((velnoTorCounter==1)  && (getResponseCameFromPort(velnoTorCounter)==portCounter)){
					returnString[indexCounter]="VelnoTor Control Center";
				}else if (getNeighBorAddress==-1){
					returnString[indexCounter]="None";
				}else{						
					returnString[indexCounter]=getBlockID(getNeighBorAddress);
				}		
				portCounter++;
				indexCounter++;
			}
			velnoTorCounter++;
		}
		return returnString;
	}
	
	/**
	 * Reads the value setNeighbor stores. getPath follows it upward, and getNeighborInformation
	 * uses it to name the block on the response port.
	 */
	public static int getParentBlockAddress(int address){
		return ((VelnoTor_Module)vector.get(address-1)).parentBlockAddress;
	}
	
	/**
	 * Read by the find methods for their COM500, COM8001 and COM8002 tests and by
	 * getNeighborInformation for its entries; the address is 1-based.
	 */
	public static String getBlockID(int address){
		return ((VelnoTor_Module)vector.get(address-1)).blockID;
	}
	
	/**
	 * getNeighborInformation compares this with each port number from 1 to 4 to decide which port
	 * reports the parent instead of a stored neighbor.
	 */
	public static int getResponseCameFromPort(int address){
		return ((VelnoTor_Module)vector.get(address-1)).responseCameFromPort;
	}
	
	
	/**
	 * Same 1-based lookup as the other getters; an address outside 1 to the block count throws.
	 */
	public static String getRevison(int address){
		return ((VelnoTor_Module)vector.get(address-1)).revision;
	}
	
	/**
	 * The module is changed in place through the vector's reference, so later getRevison calls on
	 * this address see the new value without a vector.set.
	 */
	public static void setRevison(int address , String newValue){
		((VelnoTor_Module)vector.get(address-1)).revision = newValue;
	}
	
	/**
	 * findPatternGenerator reads this for the COM8001 block and substitutes the letter A when it
	 * is a single space.
	 */
	public static String getOption(int address){
		return ((VelnoTor_Module)vector.get(address-1)).fw_option;
	}
	
	/**
	 * Changes the block in place. A value set to a single space makes findPatternGenerator append
	 * A instead.
	 */
	public static void setOption(int address , String newValue){
		((VelnoTor_Module)vector.get(address-1)).fw_option = newValue;
	}
	
	
	/**
	 * Builds the route from address 1 to the given block by following parent links upward. For
	 * each hop it prepends the parent's address padded to width 3, then MFW, the number of the
	 * parent port that holds the child, and a semicolon, so the hop from address 1 ends up first.
	 * Example: if block 5's parent is 2 via port 3 and block 2's parent is 1 via port 1, the
	 * result is padded 1 with MFW1; followed by padded 2 with MFW3;.
	 */
	public static String getPath(int address){
		// This lookup runs before the size check, so address 0 or below throws instead of
		// returning the empty path.
		VelnoTor_Module module = (VelnoTor_Module) vector.get (address-1);
		String path = "";
		int parent = module.parentBlockAddress;
		int child = address;
		boolean finished=false;
		// Address 1, or a setup of at most one block, has no hops, so the result is the empty
		// string.
		if ((vector.size()<=1)||(address<=1)){
			return path;
		}else{
			// The loop ends only when child becomes 1, so every parent chain must lead back to
			// address 1. A parent of 0 on the way makes the next get throw, and a chain that never
			// reaches 1 keeps the loop running.
			while (!finished){
				module = (VelnoTor_Module) vector.get (parent-1);
				// Ports are tested in order 1 to 4, so only the first port holding child is used.
				// If no port holds it, the hop adds nothing, but the walk still moves up.
				if (module.portNumber1==child){
					path=new StringBuilder(String.valueOf(MiscUsefulMethods.zeroPadNumber(parent,3))).append("MFW1;").append(path).toString();
				}else if (module.portNumber2==child){
					path=new StringBuilder(String.valueOf(MiscUsefulMethods.zeroPadNumber(parent,3))).append("MFW2;").append(path).toString();
				}else if (module.portNumber3==child){
					path=new StringBuilder(String.valueOf(MiscUsefulMethods.zeroPadNumber(parent,3))).append("MFW3;").append(path).toString();
				}else if (module.portNumber4==child){
					path=new StringBuilder(String.valueOf(MiscUsefulMethods.zeroPadNumber(parent,3))).append("MFW4;").append(path).toString();
				}
				// Moves one level up: the parent becomes the child, and the next parent is read
				// from the module just fetched.
				child=parent;
				parent=module.parentBlockAddress;
				if(child==1){
					finished=true;
				}
			}
			return path;
		}
	}
	
	/**
	 * Throws NullPointerException before the first addBlock or after clearSetup. The find methods
	 * and getNeighborInformation call this first, so they share that precondition. Use
	 * getNoOfBlocksInCurrentSetup where a cleared setup is possible.
	 */
	public static int getNoOfBlocks(){
		return vector.size();
		
	}
	
	
	

}
