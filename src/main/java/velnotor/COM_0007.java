/*
 * Fills the inherited VelnoTor_Module fields with this type's block ID and the caller's revision,
 * firmware option and reply port, and turns basic settings on.
 */
package velnotor;

/**
 * Descriptor for the COM0007.
 */
class COM_0007 extends VelnoTor_Module
{

	//# COM0007 Constructor
	public COM_0007 (String revision_in, String option_in, int responseCameFromPort_in) {
		this.blockID              = "COM0007";
		this.revision             = revision_in;
		this.fw_option            = option_in;
		this.responseCameFromPort = responseCameFromPort_in;
		this.hasBasicSettings     = true;
	}
}
