package app.mail;

import java.security.Provider;

/**
 * The security provider GmailSender registers when it loads. It adds no algorithms: the
 * platform's own providers do the TLS that JavaMail asks for.
 */
public final class MailSecurityProvider extends Provider {

    @SuppressWarnings("deprecation") // Provider(String, String, String) needs API 34 on Android
    public MailSecurityProvider() {
        super("MailSecurityProvider", 1.0, "Security provider registered by GmailSender");
    }
}
