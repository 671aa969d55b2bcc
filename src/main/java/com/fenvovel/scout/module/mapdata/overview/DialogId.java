/*
 * Three constants naming the delete, replace and cancel dialogs.
 */
package com.fenvovel.scout.module.mapdata.overview;

enum DialogId {
    deleteDialog,
    replaceDialog,
    cancelDialog
}
