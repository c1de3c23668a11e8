/*
 * Sends a support message by SMTP on an AsyncTask background thread, with the user's address as
 * reply-to. The constructor prepares the sender and body, and doInBackground sets mail properties
 * and retries sendEmail.
 */
package com.valsavo.client.utils;

import android.os.AsyncTask;

import com.sun.mail.smtp.SMTPMessage;
import com.sun.mail.smtp.SMTPTransport;

import java.util.Properties;

import javax.mail.Session;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

public class EmailTask extends AsyncTask<Void, Void, Boolean> {
	private static final String mailTo = "support@company.example";
	private static final String envelopeEmail = "noemail@company.example";
	private String subject = "";
	private String message = "";
	private final String email;
	private final String name;

	public EmailTask(String name, String email, String subject, String message) {
		// A null or empty address is replaced by the fixed envelope address, so reply-to always
		// has a value.
		if (email == null || email.isEmpty() || email.equals(""))
			email = envelopeEmail;
		this.email = email;
		// The body starts with the sender's name, separated from the text by a carriage return.
		message = String.format("Mail from: %s\r%s", name, message);
		this.name = name;
		this.subject = subject;
		this.message = message;
	}

	@Override
	protected Boolean doInBackground(Void... voids) {
		// These are the process-wide system properties, so the settings below stay set for the
		// whole process.
		Properties props = System.getProperties();
		props.put("mail.smtps.host", "company.example");
		props.put("mail.smtps.auth", "false");


		// Up to three attempts; the first one that throws nothing returns true, and false means
		// all three failed.
		for (int i = 0; i < 3; i++) {
			try {
				sendEmail(props);
				return true;
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}

		return false;
	}

	private void sendEmail(Properties props) throws Exception {
		Session session = Session.getInstance(props);
		SMTPMessage msg = new SMTPMessage(session);
		msg.setFrom(new InternetAddress(envelopeEmail));
		msg.setRecipients(MimeMessage.RecipientType.TO, InternetAddress.parse(mailTo, false));
		msg.setSubject(subject);
		msg.setText(message);
		msg.setReplyTo(new InternetAddress[]{new InternetAddress(email, name)});

		SMTPTransport t = (SMTPTransport) session.getTransport("smtp");
		// Connects on port 25 with no user or password.
		t.connect("mx.yandex.ru", 25, null, null);


		try {
			t.sendMessage(msg, msg.getAllRecipients());
		} finally {
			t.close();
		}
	}
}
