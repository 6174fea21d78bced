/*
 * Fills in only the block ID, revision, option, port and hasBasicSettings of a VelnoTor_Module;
 * every other field keeps the value VelnoTor_Module gives it.
 */
package velnotor;

/**
 * Descriptor for the COM5404.
 */
class COM_5404 extends VelnoTor_Module
{

	//# COM5404 Constructor
	public COM_5404 (String revision_in, String option_in, int responseCameFromPort_in) {
		this.blockID              = "COM5404";
		this.revision             = revision_in;
		this.fw_option            = option_in;
		this.responseCameFromPort = responseCameFromPort_in;
		this.hasBasicSettings     = true;
	}
}
