/*
 * Maps each broadcast name to the exact string used on the intent. NOTIFICATION_ entries serve as
 * broadcast actions, and EXTRA_ entries are the keys of values carried inside those broadcasts, so
 * senders and receivers have to share these strings.
 */
package com.ixtatia.ldsso.service

enum class LDSSOServiceNotificationKeys(val intentKey: String) {
    NOTIFICATION_LEGAL_INFO_PACKAGE_LIST_FETCHED("com.ixtatia.ldsso.service.LDSSOService.notification_legal_info_package_list_fetched"),
    EXTRA_LEGAL_INFO_PACKAGE_LIST("com.ixtatia.ldsso.service.LDSSOService.extra_legal_info_package_list"),

    NOTIFICATION_UPDATE_CHECK_COMPLETED("com.ixtatia.ldsso.service.LDSSOService.notification_update_check_completed"),
    EXTRA_ACCEPTANCE_REQUIRED("com.ixtatia.ldsso.LDSSONotificationReceiver.extra_acceptance_required"),

    NOTIFICATION_SHOW_LOADING_SCREEN("com.ixtatia.ldsso.service.LDSSOService.show_loading_screen"),
    NOTIFICATION_HIDE_LOADING_SCREEN("com.ixtatia.ldsso.service.LDSSOService.hide_loading_screen"),

    NOTIFICATION_TOU_ACCEPTED("com.ixtatia.ldsso.service.LDSSOService.tou_accepted");
}
