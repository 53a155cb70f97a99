/*
 * Sends one ACRA crash report as a single HTTP POST. The report's JSON is written as UTF-8 to the
 * URL from R.string.crash_report_server_url. A reply outside 2xx, or any I/O error, becomes a
 * ReportSenderException, which tells ACRA the send failed.
 */
package com.lorvonix.alarms.acra;

import android.content.Context;

import com.lorvonix.alarms.pro.R;

import org.acra.collector.CrashReportData;
import org.acra.sender.ReportSender;
import org.acra.sender.ReportSenderException;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Posts each crash report (every field ACRA collected, the stack trace among them, as JSON)
 * to the crash-report server named by the setting R.string.crash_report_server_url.
 */
public class HockeySender implements ReportSender {
    @Override
    public void send(Context context, CrashReportData errorContent) throws ReportSenderException {
        try {
            URL url = new URL(context.getString(R.string.crash_report_server_url));
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            // Turning on output makes HttpURLConnection send the body with POST instead of GET.
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(errorContent.toJSON().toString().getBytes(StandardCharsets.UTF_8));
            }
            // Reading the status waits for the reply. A 201 divides to 2 and passes, while a 302
            // or 404 divides to 3 or 4 and throws.
            int status = connection.getResponseCode();
            connection.disconnect();
            if (status / 100 != 2) {
                throw new ReportSenderException("Crash-report server " + url + " answered " + status);
            }
        } catch (IOException e) {
            throw new ReportSenderException("Could not send the crash report", e);
        }
    }
}
