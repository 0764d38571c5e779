package app.mail;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;
import jakarta.mail.Address;
import jakarta.mail.Message;
import jakarta.mail.internet.MimeMessage;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.Certificate;
import javax.mail.MessagingException;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
// The JDK's TLS on both ends: with Robolectric's Conscrypt provider GreenMail's SMTPS server does not start.
@ConscryptMode(ConscryptMode.Mode.OFF)
public class GmailSenderTest {

  private GreenMail server;
  private SSLContext previousDefault;

  /**
   * GreenMail serves SMTPS on this machine, on the port GmailSender uses, with the certificate in
   * its own greenmail.p12; the default SSL context, which GmailSender's socket factory takes,
   * trusts that certificate.
   */
  @Before
  public void startServer() throws Exception {
    ShadowLog.stream = System.out;
    KeyStore serverKeys = KeyStore.getInstance("PKCS12");
    try (InputStream in = GreenMail.class.getResourceAsStream("/greenmail.p12")) {
      serverKeys.load(in, "changeit".toCharArray());
    }
    Certificate serverCertificate = serverKeys.getCertificate(serverKeys.aliases().nextElement());
    KeyStore trusted = KeyStore.getInstance("PKCS12");
    trusted.load(null, null);
    trusted.setCertificateEntry("greenmail", serverCertificate);
    TrustManagerFactory trust = TrustManagerFactory.getInstance("PKIX");
    trust.init(trusted);
    SSLContext context = SSLContext.getInstance("TLS");
    context.init(null, trust.getTrustManagers(), null);
    previousDefault = SSLContext.getDefault();
    SSLContext.setDefault(context);

    server = new GreenMail(
        new ServerSetup(GmailSender.SMTP_PORT, "127.0.0.1", ServerSetup.PROTOCOL_SMTPS));
    server.start();
    server.setUser("sender@localhost", "sender", "secret");
  }

  @After
  public void stopServer() {
    if (server != null) {
      server.stop();
    }
    if (previousDefault != null) {
      SSLContext.setDefault(previousDefault);
    }
  }

  @Test
  public void sendsOneMessageToTheServer() throws Exception {
    GmailSender sender = new GmailSender("sender", "secret");
    sender.host = "127.0.0.1";

    sender.sendMail("Weekly report", "<p>3 sites blocked</p>", "sender@localhost",
        "alice@localhost,bob@localhost");

    assertTrue(server.waitForIncomingEmail(10_000, 2));
    MimeMessage[] received = server.getReceivedMessages();
    // One copy for each recipient of the one message.
    assertEquals(2, received.length);
    for (MimeMessage message : received) {
      assertEquals("Weekly report", message.getSubject());
      Address[] to = message.getRecipients(Message.RecipientType.TO);
      assertArrayEquals(new String[] {"alice@localhost", "bob@localhost"},
          new String[] {to[0].toString(), to[1].toString()});
      assertEquals(2, to.length);
      assertTrue(((String) message.getContent()).contains("3 sites blocked"));
    }

    // With the server gone, the failure reaches the caller instead of passing for a sent message.
    server.stop();
    assertThrows(MessagingException.class, () -> sender.sendMail("Weekly report",
        "<p>3 sites blocked</p>", "sender@localhost", "alice@localhost"));
  }
}
