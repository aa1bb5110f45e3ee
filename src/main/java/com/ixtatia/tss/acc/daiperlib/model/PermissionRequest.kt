/*
 * Carries a permission name with its title, reason and hint texts.
 */
package com.ixtatia.tss.acc.daiperlib.model

data class PermissionRequest(val permission: String, val title: String, val reason: String, val hint: String)
