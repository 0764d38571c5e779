/*
 * Sends HTML mail over SMTP with SSL on port 465, authenticating as the username and password
 * given at construction. The constructor builds the session properties, registers this object as
 * the session's authenticator and fetches one transport. sendMail reuses that transport,
 * connecting and closing it for each message. Static helpers add file and inline-image parts to a
 * caller's Multipart, and the inner ByteArrayDataSource supplies the HTML body bytes for sendMail.
 */
package app.mail;

import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.Security;
import java.util.Properties;

import javax.activation.DataHandler;
import javax.activation.DataSource;
import javax.activation.FileDataSource;
import javax.mail.Authenticator;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Multipart;
import javax.mail.Part;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;

public class GmailSender extends Authenticator {
    public String username;
    public String password;
    public Session session;
    public Transport transport;
    /**
     * Used both as the session's mail.host and as the host passed to transport.connect.
     */
    public String host = "smtp.gmail.com";
    public static final int SMTP_PORT = 465;

    // Registers the mail security provider
    static {
        // Runs once when the class loads, before any instance creates its session.
        Security.addProvider(new MailSecurityProvider());
    }

    public GmailSender(String username, String password) throws Exception {

        this.username = username;
        this.password = password;

        Properties props = new Properties();
        props.setProperty("mail.transport.protocol", "smtp");
        props.setProperty("mail.host", host);

        props.put("mail.smtp.auth", "true");
        String smtpPort = String.valueOf(SMTP_PORT);
        props.put("mail.smtp.port", smtpPort);
        // These socket factory settings make the session open an SSL socket directly on the SMTP
        // port. With fallback off, it will not drop to a plain socket if SSL fails.
        props.put("mail.smtp.socketFactory.port", smtpPort);
        props.put("mail.smtp.socketFactory.class", "javax.net.ssl.SSLSocketFactory");
        props.put("mail.smtp.socketFactory.fallback", "false");
        // quitwait false lets close return without waiting for the server's reply to QUIT.
        props.setProperty("mail.smtp.quitwait", "false");

        // getDefaultInstance shares one session per process; once that session exists, later
        // constructions do not install new properties.
        session = Session.getDefaultInstance(props, this);
        session.setDebug(false);

        // getTransport follows mail.transport.protocol, so this is an SMTP transport; it stays
        // unconnected until sendMail.
        transport = session.getTransport();
    }

    public static void attachFile(Multipart multipartContent, String filepath, String filename) {
        // FileDataSource reads the file only when the message is written, so a missing file shows
        // up at send time rather than here.
        DataSource multipartDataSource = new FileDataSource(filepath);

        MimeBodyPart multipartAttachContent = new MimeBodyPart();
        try {
            multipartAttachContent.setDataHandler(new DataHandler(multipartDataSource));
            multipartAttachContent.setFileName(filename);

            multipartContent.addBodyPart(multipartAttachContent);
        } catch (MessagingException e) {
            // A failure is only printed, and the multipart is left without this attachment.
            e.printStackTrace();
        }
    }

    //for inserting inline image
    public static void attachInlineImage(Multipart multipart, String filePath, String htmlBody) {
        // creates message part
        MimeBodyPart messageBodyPart = new MimeBodyPart();
        DataSource multipartDataSource = new FileDataSource(filePath);
        try {
            messageBodyPart.setDataHandler(new DataHandler(multipartDataSource));
            // The part is always named 1.png, whatever file the path points to.
            messageBodyPart.setFileName("1.png");
            messageBodyPart.setDisposition(Part.INLINE);
            // The HTML body can refer to this image as cid:vogue, which matches this Content-ID.
            messageBodyPart.setHeader("Content-ID", "<vogue>");
            multipart.addBodyPart(messageBodyPart);

            // The HTML part is added after the image, so the multipart holds the image first and
            // then the body.
            MimeBodyPart htmlPart = new MimeBodyPart();
            htmlPart.setContent(htmlBody, "text/html");

            multipart.addBodyPart(htmlPart);
        } catch (MessagingException e) {
            e.printStackTrace();
        }

    }

    //for attaching a file under the given name
    public static void attachFileNamed(Multipart multipartContent, String filepath, String filename) {
        // Builds the same part as attachFile: the file at filepath, shown under filename.
        DataSource multipartDataSource = new FileDataSource(filepath);

        MimeBodyPart multipartAttachContent = new MimeBodyPart();
        try {
            multipartAttachContent.setDataHandler(new DataHandler(multipartDataSource));
            multipartAttachContent.setFileName(filename);

            multipartContent.addBodyPart(multipartAttachContent);
        } catch (MessagingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Synchronized because every call shares one Transport, which connects and closes for each
     * message. A failure is logged, the transport is closed and the exception is thrown on to the
     * caller.
     */
    public synchronized void sendMail(String subject,
                                      String body,
                                      String sender, String recipients
    ) throws Exception {


        try {
            MimeMessage message = new MimeMessage(session);
            // The body string is turned into bytes with the platform's default charset and served
            // as text/html.
            DataHandler handler = new DataHandler(new ByteArrayDataSource(body.getBytes(), "text/html"));
            message.setSubject(subject);
            // This sender entry in TO is replaced when the recipient list is set below.
            message.addRecipient(Message.RecipientType.TO, new InternetAddress(sender));
            message.setDataHandler(handler);
            message.setSender(new InternetAddress(sender));
            // A failure here or in the address parsing below is still inside the try, so the
            // transport gets closed before the exception is rethrown.
            transport.connect(host, SMTP_PORT, username, password);

            // To get the array of addresses
            if (recipients.indexOf(',') > 0) {
                message.setRecipients(Message.RecipientType.TO, InternetAddress.parse(recipients));
            } else {
                message.setRecipient(Message.RecipientType.TO, new InternetAddress(recipients));
            }

            // Sends only to the TO list just set.
            transport.sendMessage(message, message.getRecipients(Message.RecipientType.TO));
            transport.close();
        } catch (Exception e) {
            Log.d("checkTest", "GMAIL Sender : " + e.getMessage(), e);
            try {
                // The transport is closed only if it is connected. An error from close is dropped,
                // so the original exception is the one rethrown.
                if (transport.isConnected()) {
                    transport.close();
                }
            } catch (MessagingException ignored) {
            }
            throw e;
        }
    }

    @Override
    public PasswordAuthentication getPasswordAuthentication() {
        // The session calls this when the server asks for credentials, and it returns the
        // constructor's username and password.
        return new PasswordAuthentication(
                username, password);
    }

    /**
     * Wraps a byte array as a read-only data source. Each getInputStream call gives a fresh stream
     * over the same array, so the content can be read more than once.
     */
    public class ByteArrayDataSource implements DataSource {
        public byte[] data;
        public String contentType;

        public ByteArrayDataSource(byte[] data) {
            super();
            this.data = data;
        }

        public ByteArrayDataSource(byte[] data, String contentType) {
            super();
            this.data = data;
            this.contentType = contentType;
        }

        public void setContentType(String contentType) {
            this.contentType = contentType;
        }

        public String getContentType() {
            // Without a content type, for example after the one-argument constructor, the data is
            // labelled application/octet-stream.
            return contentType == null ? "application/octet-stream" : contentType;
        }

        public InputStream getInputStream() throws IOException {
            return new ByteArrayInputStream(data);
        }

        public String getName() {
            return "ByteArrayDataSource";
        }

        public OutputStream getOutputStream() throws IOException {
            // Writing is not supported; the source only serves data for reading.
            throw new IOException("Not Supported");
        }
    }
}
