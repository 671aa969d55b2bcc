/*
 * Sends one text message as an SMS through NotifyApi. sendSmsNotification builds a single
 * notification carrying the message as UTF-8 text data, a single recipient whose SMS address
 * points at that notification, and an empty reference data list, then wraps them with a service
 * context into a CarrierNotifyRequest and returns the boolean result of NotifyApi.notify.
 */
package com.fenvovel.scout.util;

import com.fenvovel.foundation.vo.ServiceContext;
import com.fenvovel.notification.NotifyApi;
import com.fenvovel.scout.app2.ContextManager;
import com.fenvovel.scout.module.common.CarrierNotifyRequest;
import com.fenvovel.scout.module.common.Notification;
import com.fenvovel.scout.module.common.NotificationContext;
import com.fenvovel.scout.module.common.NotificationData;
import com.fenvovel.scout.module.common.NotificationDataType;
import com.fenvovel.scout.module.common.NotificationModule;
import com.fenvovel.scout.module.common.NotificationReferenceData;
import com.fenvovel.scout.module.common.NotificationType;
import com.fenvovel.scout.module.common.NotificationValueType;
import com.fenvovel.scout.module.common.Recipient;
import com.fenvovel.scout.module.common.RecipientAddress;
import com.fenvovel.scout.module.common.RecipientAddressType;
import com.fenvovel.scout.module.common.RecipientScheme;

import java.util.ArrayList;

/**
 * A utility to send notification like: SMS
 *
 *
 */
public final class NotificationSender {

    /**
     * Send SMS notification.
     * @param phoneNumber which phone number to notify
     * @param message the content of the message
     * @return whether the sending succeeded or not.
     */
    public static boolean sendSmsNotification(String phoneNumber, String message) {
        NotificationData notificationData = new NotificationData();
        notificationData.name = NotificationDataType.MESSAGE;
        notificationData.value = message;
        notificationData.valueType = NotificationValueType.UTF_8_TEXT;
        ArrayList<NotificationData> notificationDatas = new ArrayList<NotificationData>();
        notificationDatas.add(notificationData);

        Notification n = new Notification();
        n.data = notificationDatas;
        // The id "0" ties this notification to the recipient address below, whose notificationId
        // uses the same value.
        n.id = "0";
        n.type = NotificationType.NEW_NOTIFICATION;
        n.context = new NotificationContext();
        ArrayList<Notification> notifications = new ArrayList<Notification>();
        notifications.add(n);

        ArrayList<Recipient> recipients = new ArrayList<Recipient>();
        Recipient recipient = new Recipient();
        recipients.add(recipient);
        // The recipient is added to the list before its fields are set; the list holds the same
        // object, so the later assignments still reach the request.
        recipient.scheme = RecipientScheme.SEND_FIRST;
        ArrayList<RecipientAddress> sendTo = new ArrayList<RecipientAddress>();
        RecipientAddress address = new RecipientAddress();
        address.notificationId = "0";
        address.type = RecipientAddressType.SMS;
        address.address = phoneNumber;
        sendTo.add(address);
        recipient.sendTo = sendTo;

        ArrayList<NotificationReferenceData> data = new ArrayList<NotificationReferenceData>();

        // NotificationModule.init() runs on every send, before the service context and request are
        // created.
        NotificationModule.init();
        ServiceContext context = ContextManager.getInstance().createServiceContext("NotificationService");

        CarrierNotifyRequest request = new CarrierNotifyRequest(context, notifications, recipients, data);
        
        // The result is passed through unchanged; no retry or logging happens here.
        return   NotifyApi.notify(request);
    }

}
