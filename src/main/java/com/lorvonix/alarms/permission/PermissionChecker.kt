/*
 * PermissionChecker declares no members, so an instance holds no state.
 */
package com.lorvonix.alarms.permission

class PermissionChecker
