/*
 * Holds shared string constants: mail settings, names used for key generation, resource message
 * keys and a default class name.
 */
package us.oh.state.odjfs.sacwis.administration;

/**
 * File for defining globals.
 */
public class Globals
{
    public final static String KEY                               = "VALUE";

    /**
     * SMTP connection Globals
     */
    public static final String SMTP_HOST                         = "smtp.agency.example";
    /**
     * MailSender takes its From address from the mail session's mail.from property, not from this
     * constant.
     */
    public static final String SENDER                            = "sender@agency.example";

    // KEY GENERATOR TABLES
    // ********************
    public final static String REF_DATA_TABLE                    = "REF_DATA_ID";
    /**
     * As with the entry above, the values end in _ID, so they differ from constant names that say
     * TABLE.
     */
    public static final String REF_DATA_CONFIG_TABLE             = "REF_DATA_CONFIG_ID";
    public static final String NOTIFICATION_HISTORY_TABLE        = "NOTIFICATION_HISTORY_ID";
    public static final String EMPLOYEE_TABLE                    = "EMPLOYEE_ID";
    public static final String EMPLOYEE_WORK_HISTORY_TABLE       = "EMPLOYEE_WORK_HISTORY_ID";
    public static final String TICKLER                           = "TICKLER_ID";

    // Resource Keys
    public static final String KEY_GENERATOR_EXCEPTION_KEY       = "administration.keygenerator.exception.key";
    /**
     * These dotted keys follow the same form as KEY_GENERATOR_EXCEPTION_KEY for lookup in a
     * resource file.
     */
    public static final String STORE_EXCEPTION_KEY               = "administration.store.exception.key";
    public static final String RETRIEVE_EXCEPTION_KEY            = "administration.retrieve.exception.key";
    public static final String NUMBERFORMAT_EXCEPTION_KEY        = "administration.numberformat.exception.key";

    public static final String DEFAULT_CLASSTEXT                 = "us.oh.state.odjfs.sacwis.framework.rda.ReferenceVO";

}
