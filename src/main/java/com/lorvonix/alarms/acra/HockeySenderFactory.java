/*
 * Supplies ACRA with a report sender: every create call ignores the context and configuration and
 * returns a new HockeySender.
 */
package com.lorvonix.alarms.acra;

import android.content.Context;

import org.acra.config.ACRAConfiguration;
import org.acra.sender.ReportSender;
import org.acra.sender.ReportSenderFactory;

public class HockeySenderFactory implements ReportSenderFactory {
    @Override
    public ReportSender create(Context context, ACRAConfiguration acraConfiguration) {
        return new HockeySender();
    }
}
