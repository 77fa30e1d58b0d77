package us.oh.state.odjfs.sacwis.administration;

import javax.mail.internet.AddressException;
import javax.mail.internet.InternetAddress;

/**
 * Common mailsender object for setting Mail - Host,Sender,Recipients,Subject,Body
 * This object is created by the Client and this is passed to the MailSender to send
 * mail message
 */


public class MailSenderObject {

    /**
     * Empty rather than null, so toString() prints blank fields for an object built with the
     * no-argument constructor.
     */
    private String  mailHost = "";
    private String  sender = "";
    private String  subject = "";
    private String  message = "";
    /**
     * Null until set. getRecipientsInternetAddress(), getRecipientsString() and toString() all
     * throw NullPointerException until recipients are given.
     */
    private String[] recipients ;
	private String priorityCode  = "";


    /**
     * Constructor
     */

    public MailSenderObject() {

    }//End Class Constructor


    /**
     * Constructor
     * @param mailHost
     * @param sender
     * @param recipient
     * @param subject
     * @param message
     * @param priorityCode
     */
    public MailSenderObject(String mailHost,
                            String sender,
                            String recipient[],
                            String subject,
                            String message,
				            String priorityCode) {

        // The array is kept as given, not copied, so the caller's later changes affect this
        // object.
        this.mailHost = mailHost;
        this.sender = sender;
        this.recipients = recipient;
        this.subject  =  subject;
        this.message = message;
	this.priorityCode = priorityCode;

    }//End Constructor

    /**
     * Constructor
     * @param recipient
     * @param subject
     * @param message
     * @param priorityCode
     */
    public MailSenderObject(String recipient,
                            String subject,
                            String message,
				String priorityCode) {

        // recipient always be semicolon Or comma  delimited
        this.recipients = splitRecipients(recipient);
        this.subject  =  subject;
        this.message = message;
	this.priorityCode = priorityCode;

    }//End Constructor

      /**
       * MailSender Object Constructor.
       *
       * @param strMailHost
       * @param strMailSender
       * @param strRecipientsTo
       * @param strSubject
       * @param strMailMessage
       *
       */
      public MailSenderObject(String strMailHost,
                              String strMailSender,
                              String strRecipientsTo,
                              String strSubject,
                              String strMailMessage )
      {
           // A null recipient string throws NullPointerException in splitRecipients. priorityCode
           // stays "".
           this.recipients  = splitRecipients(strRecipientsTo);
           this.mailHost    = strMailHost;
           this.subject     = strSubject;
           this.message     = strMailMessage;
           this.sender      = strMailSender;

      }//End Constructor

    /**
     * Method getMailHost.
     * @return String
     */

    public String getMailHost() {
        return mailHost;
    }//End getMailHost

    /**
     * Method setMailHost.
     * @param mailHost
     */
    public void setMailHost(String mailHost) {
        this.mailHost = mailHost;
    }//End setMailHost

    /**
     * Method getMessage.
     * @return String
     */
    public String getMessage() {
        return message;
    }//End getMessage

    /**
     * Method setMessage.
     * @param message
     */
    public void setMessage(String message) {
        this.message = message;
    }//End setMessage

    /**
     * Method getSender.
     * @return String
     */
    public String getSender() {
        return sender;
    }//End getSender

    /**
     * Method setSender.
     * @param sender
     */
    public void setSender(String sender) {
        this.sender = sender;
    }//End setSender

    /**
     * Method getSubject.
     * @return String
     */
    public String getSubject() {
        return subject;
    }//End getSubject

    /**
     * Method setSubject.
     * @param subject
     */
    public void setSubject(String subject) {
        this.subject = subject;
    }//End setSubject


    /**
     * Method getPriorityCode.
     * @return String
     */
    public String getPriorityCode() {
        return priorityCode;
    }

	 /**
     * Method setPriorityCode.
     * @param PriorityCode
     */
    public void setPriorityCode(String PriorityCode) {
        this.priorityCode = PriorityCode;
    }//End setPriorityCode


    /**
     * Convert the recipients to internet addresses.
     * @return InternetAddress[]
     */
    public InternetAddress[] getRecipientsInternetAddress()
                                             throws AddressException{

         // create one address per recipient
         InternetAddress[] recipientsObject = new InternetAddress[recipients.length];

           // One malformed entry makes the whole call throw AddressException, with no partial
           // result.
           for (int loopCount = 0 ;loopCount < recipients.length; loopCount++){
               recipientsObject[loopCount] = new InternetAddress(recipients[loopCount]);
           }

        return recipientsObject;
    }

    /**
     * Returns the internal array itself, not a copy.
     */
    public String[] getRecipients()
    {
          return recipients;
    }

    /**
     * Method setRecipients.
     * @param recipients
     */
    public void setRecipients(String recipients[])
    {
        this.recipients = recipients;
    } //setRecipients

    /**
     * Method setRecipientsString.
     * @param recipientString
     */
    public void setRecipientsString(String recipientString)
    {
    	recipients = splitRecipients(recipientString);
    } //setRecipientsString

    public String getRecipientsString()
    {
    	// For example, {"a", "b"} gives "a; b", and splitting that string again gives {"a", "b"}.
    	String temp = "";
        for(int count =0; count < recipients.length; count++)
        {
        	temp += recipients[count];
        	if(count != recipients.length -1 )
        	{
        		temp += "; ";
        	}
        }
        return temp;
    }

    /**
     * Commas are first turned into semicolons, so "a,b;c" gives {"a", "b", "c"}. Spaces around
     * separators, adjacent separators and a trailing separator leave no blank entries.
     */
    private String[] splitRecipients(String addresses){
    	 // recipient always be semicolon or comma delimited
    	String strRecipient = addresses.replace(',',';');
    	return strRecipient.trim().split("\\s*(;\\s*)+");
    }

    /** (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString()
	{
		String temp = "";
		temp += "Mail Host:" + mailHost + "\n";
        temp += "Sender:" + sender + "\n";
        temp += "Subject:" + subject + "\n";
        temp += "Priority:" + priorityCode + "\n";
        temp += "Recipients:" + "\n";
        for(int count = 0; count < recipients.length; count++)
        {
        	temp += "   " + recipients[count] + "\n";
        }
        temp += "Message:" + message + "\n";
		return temp;
	}

} //End Class Declaration
