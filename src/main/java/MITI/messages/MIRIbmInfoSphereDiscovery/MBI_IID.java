/*
 * Defines a fixed set of message and option constants for an import bridge, all static and built
 * once when the class loads, so every caller shares the same instances and there is no per-object
 * state. Each MessageLiteral joins a literal ID string in the "MBI_IID_xnnnn" form with a text
 * from IbmInfoSphereDiscoveryImportLiterals and a MessageLevel. The one BridgeOptionLiteral
 * describes a directory-typed option by key, display name, description and default value. prefix()
 * hands out the bridge prefix string to code that needs it.
 */
package MITI.messages.MIRIbmInfoSphereDiscovery;

import MITI.literals.IbmInfoSphereDiscoveryImportLiterals;
import MITI.util.text.BridgeOptionLiteral;
import MITI.util.text.MessageLiteral;

/**
 * Class containing various message IDs of the type "MBI_IID_xnnnn", where:<br>
 * - "MBI_IID" is the bridge identifier (String)<br>
 * - "x" is the message level (single character, as in <code>MessageLiteral.MessageLevel.ERROR, MessageLiteral.MessageLevel.STATUS</code>, etc.),<br>
 * - "nnnn" is the number of the message (a 4-digit number)<br>
 * These IDs have only one-level of scoping (i.e. no names of subclasses are added), thus these IDs must be unique
 * within the scope of this class.
 */
public class MBI_IID {
    /**
     * This prefix is a different string from the "MBI_IID" identifier inside the message IDs, and
     * prefix() returns this one, not the ID identifier.
     */
    private static final String PREFIX = "IbmInfoSphereDiscoveryImport";
    
    /**
     * Returns the prefix of this bridge.
     * @return - the prefix of this bridge
     */
    public static String prefix(){return PREFIX;}
    
// --- Misc. bridge properties
    public static final BridgeOptionLiteral
        BP_DIRECTORY        = new BridgeOptionLiteral(
                "Directory", 
                BridgeOptionLiteral.BridgeOptionType.DIRECTORY,
                IbmInfoSphereDiscoveryImportLiterals.BP_DIRECTORY_NAME,
                IbmInfoSphereDiscoveryImportLiterals.BP_DIRECTORY_DESC,
                IbmInfoSphereDiscoveryImportLiterals.BP_DIR_DEFAULT);

// --- Bridge Errors                                                            
    public static final MessageLiteral ERR_FILE_MISSING     = new MessageLiteral("MBI_IID_E0001",
            IbmInfoSphereDiscoveryImportLiterals.ERR_FILE_MISSING, MessageLiteral.MessageLevel.ERROR);
    /**
     * Worked example of the ID format: "MBI_IID_E0002" splits into bridge identifier "MBI_IID",
     * level letter E for ERROR and message number 0002.
     */
    public static final MessageLiteral ERR_FILE_CANTREAD    = new MessageLiteral("MBI_IID_E0002",
            IbmInfoSphereDiscoveryImportLiterals.ERR_FILE_CANTREAD, MessageLiteral.MessageLevel.ERROR);
    /**
     * An ID may be changed only to a value that no other constant in this class already uses,
     * since IDs have a single level of scope.
     */
    public static final MessageLiteral ERR_FILE_PARSE       = new MessageLiteral("MBI_IID_E0003",IbmInfoSphereDiscoveryImportLiterals.ERR_FILE_PARSE, MessageLiteral.MessageLevel.ERROR);
    /**
     * The ID letter is E and the level is ERROR, so this constant is reported at error level even
     * though its field name starts with WRN.
     */
    public static final MessageLiteral WRN_OBJTYPE_UNEX     = new MessageLiteral("MBI_IID_E0004",IbmInfoSphereDiscoveryImportLiterals.WRN_OBJTYPE_UNEX, MessageLiteral.MessageLevel.ERROR);

// ---------------------------------------------------------------------------
//                                      Status Messages
    public static final MessageLiteral MSG_PARSING_FILE = new MessageLiteral ("MBI_IID_S0011",IbmInfoSphereDiscoveryImportLiterals.MSG_PARSING_FILE, MessageLiteral.MessageLevel.STATUS);


// ---------------------------------------------------------------------------
//                                      Debug Messages
    public static final MessageLiteral DBG_PARSING_FILE = new MessageLiteral ("MBI_IID_D0012",IbmInfoSphereDiscoveryImportLiterals.DBG_PARSING_FILE, MessageLiteral.MessageLevel.DEBUG);
    /**
     * Numbers need not be consecutive; D0014 follows D0012 because the only rule kept is that each
     * ID stays unique within this class.
     */
    public static final MessageLiteral DBG_JAVA_DONE    = new MessageLiteral("MBI_IID_D0014",IbmInfoSphereDiscoveryImportLiterals.DBG_JAVA_DONE, MessageLiteral.MessageLevel.DEBUG);
    
// ---------------------------------------------------------------------------
//                                      Warning Messages
    public static final MessageLiteral WRN_FK_PCOL_MISSING    = new MessageLiteral ("MBI_IID_W0021",IbmInfoSphereDiscoveryImportLiterals.WRN_FK_PCOL_MISSING,MessageLiteral.MessageLevel.WARNING);
    /**
     * The foreign-key warnings W0021 to W0025 form one numbered block, so a new warning of this
     * kind would take the next free number after W0025.
     */
    public static final MessageLiteral WRN_FK_FCOL_MISSING    = new MessageLiteral ("MBI_IID_W0022",IbmInfoSphereDiscoveryImportLiterals.WRN_FK_FCOL_MISSING,     MessageLiteral.MessageLevel.WARNING);
    /**
     * All warnings here use the W letter together with the WARNING level, keeping the letter and
     * the level in step.
     */
    public static final MessageLiteral WRN_FK_2PRIMARIES      = new MessageLiteral ("MBI_IID_W0023",IbmInfoSphereDiscoveryImportLiterals.WRN_FK_2PRIMARIES  ,  MessageLiteral.MessageLevel.WARNING);
    /**
     * Texts come from the literals class by the same field name, so renaming a constant here means
     * renaming its literal there as well.
     */
    public static final MessageLiteral WRN_FK_WO_PRIMARYTABLE = new MessageLiteral ("MBI_IID_W0024",IbmInfoSphereDiscoveryImportLiterals.WRN_FK_WO_PRIMARYTABLE,  MessageLiteral.MessageLevel.WARNING);
    /**
     * The last foreign-key warning, W0025, closes this warning block.
     */
    public static final MessageLiteral WRN_FK_WO_PK           = new MessageLiteral ("MBI_IID_W0025",IbmInfoSphereDiscoveryImportLiterals.WRN_FK_WO_PK,            MessageLiteral.MessageLevel.WARNING);
    
// ---------------------------------------------------------------------------
//                                      Status/Debug Messages
    public static final MessageLiteral MSG_FK_TYPES_DIFFER = new MessageLiteral("MBI_IID_S0026",IbmInfoSphereDiscoveryImportLiterals.MSG_FK_TYPES_DIFFER,  MessageLiteral.MessageLevel.STATUS );
    /**
     * DEBUG level with the D letter, sitting between two STATUS messages S0026 and S0028 in the
     * same numbered run.
     */
    public static final MessageLiteral DBG_FMT_CANTPARSE   = new MessageLiteral("MBI_IID_D0027",IbmInfoSphereDiscoveryImportLiterals.DBG_FMT_CANTPARSE,    MessageLiteral.MessageLevel.DEBUG  );
    /**
     * Status-level counterpart to D0027, numbered right after it in the same run.
     */
    public static final MessageLiteral MSG_FMT_UNPRSBL_FND = new MessageLiteral("MBI_IID_S0028",IbmInfoSphereDiscoveryImportLiterals.MSG_FMT_UNPRSBL_FND,  MessageLiteral.MessageLevel.STATUS );

    
// ---------------------------------------------------------------------------
//                                      Errors
    public static final MessageLiteral ERR_DESPKG_MISSING   = new MessageLiteral("MBI_IID_E0040",IbmInfoSphereDiscoveryImportLiterals.ERR_DESPKG_MISSING,  MessageLiteral.MessageLevel.ERROR);
    /**
     * The E0040 to E0043 errors start a new numbered block, separate from the file errors E0001 to
     * E0004 above.
     */
    public static final MessageLiteral ERR_MODELS_1ONLY     = new MessageLiteral("MBI_IID_E0041",IbmInfoSphereDiscoveryImportLiterals.ERR_MODELS_1ONLY,    MessageLiteral.MessageLevel.ERROR);
    /**
     * Another ERROR-level ID in the E0040 block; each ID here must stay unique across the whole
     * class.
     */
    public static final MessageLiteral ERR_DATASRC_UNKTYPE  = new MessageLiteral("MBI_IID_E0042",IbmInfoSphereDiscoveryImportLiterals.ERR_DATASRC_UNKTYPE, MessageLiteral.MessageLevel.ERROR);
    /**
     * E0043 is the last ID of this error block.
     */
    public static final MessageLiteral ERR_MODEL_UNKTYPE    = new MessageLiteral("MBI_IID_E0043",IbmInfoSphereDiscoveryImportLiterals.ERR_MODEL_UNKTYPE,   MessageLiteral.MessageLevel.ERROR);
        
// ---------------------------------------------------------------------------
//                                      Status/Messages   
    public static final MessageLiteral MSG_ANOMOLIES = new MessageLiteral ("MBI_IID_S0050",IbmInfoSphereDiscoveryImportLiterals.MSG_ANOMOLIES , MessageLiteral.MessageLevel.STATUS);
    /**
     * The ID letter S and the level STATUS agree, so this constant is reported as a status message
     * even though its field name starts with DBG.
     */
    public static final MessageLiteral DBG_MSG       = new MessageLiteral ("MBI_IID_S0051",IbmInfoSphereDiscoveryImportLiterals.DBG_MSG       , MessageLiteral.MessageLevel.STATUS);
    
}
