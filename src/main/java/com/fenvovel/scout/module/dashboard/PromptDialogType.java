/*
 * The kinds of prompt dialog, one constant each.
 */
package com.fenvovel.scout.module.dashboard;

enum PromptDialogType
{
	enjoyDialog,
	feedbackDialog,
	appstoreDialog,
	upgradeMapServiceSoDialog;
}
