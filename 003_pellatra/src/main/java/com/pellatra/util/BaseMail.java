/*
 * Wraps JavaMailSender for a plain text body plus one attachment held in memory. A
 * MimeMessageHelper in multipart mode assembles the message, which is then sent.
 */
package com.pellatra.util;

import javax.mail.MessagingException;
import javax.mail.internet.MimeMessage;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.core.io.ByteArrayResource;
import org.springframework.mail.javamail.JavaMailSender;
import org.springframework.mail.javamail.MimeMessageHelper;
import org.springframework.stereotype.Component;

/**
 * Sends mail through the spring.mail server, from the spring.mail.username address.
 */
@Component
public class BaseMail {

    @Autowired
    private JavaMailSender mailSender;

    @Value("${spring.mail.username}")
    private String from;

    /**
     * One mail to one address with a text body and one attachment.
     */
    public void sendMsgAndFile(String to, String subject, String text, String fileName, byte[] file) {
        MimeMessage message = mailSender.createMimeMessage();
        try {
            // Multipart mode (true) is required for addAttachment. UTF-8 covers non-ASCII subject,
            // text and file name.
            MimeMessageHelper helper = new MimeMessageHelper(message, true, "UTF-8");
            helper.setFrom(from);
            helper.setTo(to);
            helper.setSubject(subject);
            // With the single-argument setText, the body is sent as plain text, not HTML.
            helper.setText(text);
            // The bytes are wrapped in memory, with no temporary file. fileName is the name the
            // recipient sees.
            helper.addAttachment(fileName, new ByteArrayResource(file));
        } catch (MessagingException e) {
            // Errors while building the message become unchecked. Errors while sending surface
            // from send as Spring's MailException.
            throw new IllegalStateException(e);
        }
        mailSender.send(message);
    }
}
