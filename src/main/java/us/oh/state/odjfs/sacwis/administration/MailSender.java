/*
 * Sends one plain-text mail, described by a MailSenderObject, through a container mail session
 * found by JNDI. sendMail gets the session from getMailSession, which keeps it in a static map
 * shared by every instance so that later calls skip the lookup. It then builds a MIME message and
 * sends it with Transport. Every failure surfaces as a SacwisBusinessOperationException, so a
 * normal return always yields true.
 */
package us.oh.state.odjfs.sacwis.administration;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.SendFailedException;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;
import javax.naming.InitialContext;

import us.oh.state.odjfs.childcare.exception.SacwisBusinessOperationException;
import us.oh.state.odjfs.childcare.exception.SacwisException;
import us.oh.state.odjfs.sacwis.administration.application.common.JNDIConstants;

public class MailSender {
    MailSenderObject mailObject;

   /**
    * Synchronized because every instance shares it; the only key ever stored is
    * JNDIConstants.MAIL_SESSION.
    */
   private final static  Map<String, Session> mailSessionMap = 
              Collections.synchronizedMap(new HashMap<String, Session>());
    protected static Logger logger = Logger.getLogger( "MailSender" );

    /**
     * Private so each instance must be built with its mail object, which sendMail reads without a
     * null check.
     */
    private MailSender() {
    }

    public MailSender(MailSenderObject pMailObject) {
        mailObject = pMailObject;
    }

    /**
     * Method sendMail.
     *
     * @throws SacwisBusinessOperationException
     */

    public boolean sendMail()
        throws SacwisBusinessOperationException {
        boolean blnMailSent = false;

        try {
            // get the mail session
           Session session = getMailSession();

          // These settings go on the cached session shared by all senders; sendpartial lets
          // delivery continue to valid recipients when some are rejected, which the
          // SendFailedException branch reports.
          session.getProperties().put( "mail.smtp.sendpartial", "true" );
          session.getProperties().put( "mail.smtp.quitwait", "false" );
                
          Message message = new MimeMessage(session);

          //Set the FROM address for the Mail. Actual from address is
          //configured in the session object.
          message.setFrom(new InternetAddress(session.getProperty("mail.from")));

          //Set the TO addresses
          message.setRecipients(Message.RecipientType.TO, mailObject.getRecipientsInternetAddress());

          //set the SUBJECT for the mail
          message.setSubject(mailObject.getSubject());
          
          // Setting the Mail Message
          message.setText(mailObject.getMessage());
          

          //set the priority of the message if it is set.
          if ((mailObject.getPriorityCode() != null) && (mailObject.getPriorityCode().equalsIgnoreCase("High"))) {
              // Only a priority code of High, in any letter case, adds this header; a null or any
              // other code adds none.
              message.addHeader("X-Priority", "1");
          }
                
          //send the mail message
          Transport.send(message);
          blnMailSent = true;
        } catch (SacwisException ex) {
              throw new SacwisBusinessOperationException("Error Occurred while sending java Mail", ex);
        } catch(SendFailedException ex)
        {
         // Must be caught before MessagingException, its superclass; no valid sent addresses gives
         // a message starting "send failed," while some give "partial success,", followed by the
         // invalid addresses.
         throw new SacwisBusinessOperationException((ex.getValidSentAddresses() == null ? "send failed," : "partial success," )+
                                 " Invalid Addresses:" + InternetAddress.toString(ex.getInvalidAddresses()),ex);
        }
        catch (MessagingException ex) {
            // Also covers an AddressException raised while building the recipient list.
            throw new SacwisBusinessOperationException("Error Occurred while sending java Mail", ex);
        }

        return blnMailSent;
    }

    private Session getMailSession() throws SacwisException
    {
      Session  session = null;

      if((mailSessionMap != null) && (mailSessionMap.size() > 0))
      {
        // the looked-up session is cached under its JNDI name
        session = mailSessionMap.get(JNDIConstants.MAIL_SESSION);
      }

      // An empty map or a missing entry both leave session null and trigger a fresh JNDI lookup.
      if(session == null)
      {
         try{
           logger.info("Creating new java Mail session ");
         
          InitialContext context = new InitialContext();

          // get the mail session
          session =
                    (Session) context.lookup(
                        JNDIConstants.MAIL_SESSION);

          mailSessionMap.put(JNDIConstants.MAIL_SESSION, session);

         }//end try
         catch(Exception ex)
         {
           // Any lookup failure, including a failed cast to Session, is wrapped here and then
           // rewrapped by sendMail's first catch.
           throw new SacwisException("Error Occurred while Creating new java Mail session", ex);
         }
       }
       else
       {
           logger.info("Getting java Mail session from the Map");
       }

       return session;
     }
}
