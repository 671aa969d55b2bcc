/*
 * Turns a navigation TurnType value into what the screen shows for it. The outputs are three kinds
 * of drawable resource id (large turn icon, route-list icon, destination icon), a destination-side
 * label and a turn description sentence. Every method is a static, stateless switch over the enum,
 * so the methods share no state and can be called in any order. The icon methods return -1 when a
 * type has no icon. The two string methods read localized text through the Context passed in.
 * Because each method switches on the enum directly, a null type throws NullPointerException
 * before any case runs.
 */
package com.fenvovel.scout.module.nav;

import android.content.Context;

import com.fenvovel.app.android.cingular.R;
import com.fenvovel.map.vo.TurnType;

/**
 * A final holder of static lookups with no fields; each method depends only on its arguments and
 * the app's generated R resource ids.
 */
public final class NavTurnHelper {
    
    /**
     * Returns the large unfocused icon for a maneuver, or -1 for any type without a case, such as
     * the VIA_POINT types, ENTER_FERRY, EXIT_FERRY and DESTINATION_INCOMPLETE_BACK. Callers need
     * to test for -1 before treating the result as a resource id. This method matches exactly the
     * same set of types as getRouteListIconRes, so the two return -1 for the same inputs.
     */
    public static int getBigTurnIconRes(TurnType type) {
        // The -1 sentinel survives whenever no case below matches, because the switch has no
        // default branch.
        int res = -1;
        switch (type) {
            // DESTINATION_AHEAD and DESTINATION_INCOMPLETE_AHEAD further down both resolve to the
            // destination-ahead drawable.
            case DESTINATION_AHEAD:
                res = R.drawable.turn_icon_big_destination_ahead_unfocused;
                break;
            case STAY_LEFT:
                res = R.drawable.turn_icon_big_bear_left_unfocused;
                break;
            // The continue drawable is shared by STAY_MIDDLE, L2L_CONTINUE, H2H_MERGE_AHEAD and
            // H2R_EXIT_MIDDLE, so all four look identical on screen.
            case STAY_MIDDLE:
                res = R.drawable.turn_icon_big_continue_unfocused;
                break;
            case STAY_RIGHT:
                res = R.drawable.turn_icon_big_bear_right_unfocused;
                break;
            // The multi-fork stay types reuse the plain bear-right and bear-left drawables, so
            // they look the same as STAY_RIGHT and STAY_LEFT.
            case MULIT_FORK_STAY_RIGHT:
                res = R.drawable.turn_icon_big_bear_right_unfocused;
                break;
            case MULIT_FORK_STAY_LEFT:
                res = R.drawable.turn_icon_big_bear_left_unfocused;
                break;
            // LEFT_U_TURN and L2L_U_TURN fall through to one left U-turn drawable; RIGHT_U_TURN is
            // the only type that gets the right U-turn drawable.
            case LEFT_U_TURN:
            case L2L_U_TURN:
                res = R.drawable.turn_icon_big_uturn_left_unfocused;
                break;
            case RIGHT_U_TURN:
                res = R.drawable.turn_icon_big_uturn_right_unfocused;
                break;
            case L2L_TURN_LEFT:
                res = R.drawable.turn_icon_big_left_unfocused;
                break;
            case L2L_TURN_HARD_LEFT:
                res = R.drawable.turn_icon_big_hard_left_unfocused;
                break;
            case L2L_TURN_SLIGHT_LEFT:
                res = R.drawable.turn_icon_big_slide_left_unfocused;
                break;
            case L2L_TURN_RIGHT:
                res = R.drawable.turn_icon_big_right_unfocused;
                break;
            case L2L_TURN_HARD_RIGHT:
                res = R.drawable.turn_icon_big_hard_right_unfocused;
                break;
            case L2L_TURN_SLIGHT_RIGHT:
                res = R.drawable.turn_icon_big_slide_right_unfocused;
                break;
            case L2L_CONTINUE:
                res = R.drawable.turn_icon_big_continue_unfocused;
                break;
            // A merge straight ahead is drawn with the continue arrow rather than a merge
            // drawable.
            case H2H_MERGE_AHEAD:
                res = R.drawable.turn_icon_big_continue_unfocused;
                break;
            case H2H_MERGE_LEFT:
                res = R.drawable.turn_icon_big_merge_left_unfocused;
                break;
            // Left-side entries (R2H_ENTER_LEFT, F2Z_ENTER_LEFT) share the merge-left drawable
            // with H2H_MERGE_LEFT.
            case R2H_ENTER_LEFT:
                res = R.drawable.turn_icon_big_merge_left_unfocused;
                break;
            // L2H_ENTER names no side but is drawn with the merge-right drawable, the same one
            // used by the right-side merges and entries below.
            case L2H_ENTER:
                res = R.drawable.turn_icon_big_merge_right_unfocused;
                break;
            case F2Z_ENTER_LEFT:
                res = R.drawable.turn_icon_big_merge_left_unfocused;
                break;
            case H2H_MERGE_RIGHT:
                res = R.drawable.turn_icon_big_merge_right_unfocused;
                break;
            case R2H_ENTER_RIGHT:
                res = R.drawable.turn_icon_big_merge_right_unfocused;
                break;
            case F2Z_ENTER_RIGHT:
                res = R.drawable.turn_icon_big_merge_right_unfocused;
                break;
            // The three left exits (H2H, H2R, Z2F) all resolve to one exit-left drawable, and the
            // three right exits below resolve to one exit-right drawable.
            case H2H_EXIT_LEFT:
                res = R.drawable.turn_icon_big_exit_left_unfocused;
                break;
            case H2R_EXIT_LEFT:
                res = R.drawable.turn_icon_big_exit_left_unfocused;
                break;
            case Z2F_EXIT_LEFT:
                res = R.drawable.turn_icon_big_exit_left_unfocused;
                break;
            // H2R_EXIT_MIDDLE gets the continue drawable, not an exit drawable.
            case H2R_EXIT_MIDDLE:
                res = R.drawable.turn_icon_big_continue_unfocused;
                break;
            case H2H_EXIT_RIGHT:
                res = R.drawable.turn_icon_big_exit_right_unfocused;
                break;
            case H2R_EXIT_RIGHT:
                res = R.drawable.turn_icon_big_exit_right_unfocused;
                break;
            case Z2F_EXIT_RIGHT:
                res = R.drawable.turn_icon_big_exit_right_unfocused;
                break;
            // Roundabout entry and exit each map to one fixed drawable, since only the type
            // reaches this method and nothing about the roundabout's shape does.
            case ROUNDABOUT_ENTER:
                res = R.drawable.turn_icon_big_roundabout_entertoright_unfocused;
                break;
            case ROUNDABOUT_EXIT:
                res = R.drawable.turn_icon_big_exit_roundabout_topright_unfocused;
                break;
            // Four left destination types collapse to the on-left drawable; for example,
            // DESTINATION_INCOMPLETE_HARD_LEFT gives turn_icon_big_destination_onleft_unfocused,
            // the same as DESTINATION_LEFT.
            case DESTINATION_LEFT:
            case DESTINATION_INCOMPLETE_LEFT:
            case DESTINATION_INCOMPLETE_SLIGHT_LEFT:
            case DESTINATION_INCOMPLETE_HARD_LEFT:
                res = R.drawable.turn_icon_big_destination_onleft_unfocused;
                break;
            // The right-hand destination types mirror the left group above and collapse to the
            // on-right drawable.
            case DESTINATION_RIGHT:
            case DESTINATION_INCOMPLETE_RIGHT:
            case DESTINATION_INCOMPLETE_SLIGHT_RIGHT:
            case DESTINATION_INCOMPLETE_HARD_RIGHT:
                res = R.drawable.turn_icon_big_destination_onright_unfocused;
                break;
            case DESTINATION_INCOMPLETE_AHEAD:
                res = R.drawable.turn_icon_big_destination_ahead_unfocused;
                break;
        }
        // At this point res is either a drawable id from a matched case or the -1 set at the
        // start.
        return res;
    }
    
    /**
     * Returns the unfocused icon used in the route list. For ordinary maneuvers it picks
     * route_list_icon drawables that mirror getBigTurnIconRes case for case. The destination types
     * instead pick turn_icon_big drawables (ahead, on_left, on_right) that differ from the ones
     * getBigTurnIconRes picks. Unmatched types give -1, as in the method above.
     */
    public static int getRouteListIconRes(TurnType type) {
        // As in getBigTurnIconRes, -1 is kept when no case matches because there is no default
        // branch.
        int res = -1;
        switch (type) {
            // Unlike the other cases here, DESTINATION_AHEAD takes a turn_icon_big drawable rather
            // than a route_list one; DESTINATION_INCOMPLETE_AHEAD at the end does the same.
            case DESTINATION_AHEAD:
                res = R.drawable.turn_icon_big_ahead_unfocused;
                break;
            case STAY_LEFT:
                res = R.drawable.route_list_icon_bear_left_unfocused;
                break;
            case STAY_MIDDLE:
                res = R.drawable.route_list_icon_continue_unfocused;
                break;
            case STAY_RIGHT:
                res = R.drawable.route_list_icon_bear_right_unfocused;
                break;
            case MULIT_FORK_STAY_RIGHT:
                res = R.drawable.route_list_icon_bear_right_unfocused;
                break;
            case MULIT_FORK_STAY_LEFT:
                res = R.drawable.route_list_icon_bear_left_unfocused;
                break;
            // Both left U-turn types share one route-list drawable, matching how the large-icon
            // method groups them.
            case LEFT_U_TURN:
            case L2L_U_TURN:
                res = R.drawable.route_list_icon_uturn_left_unfocused;
                break;
            case RIGHT_U_TURN:
                res = R.drawable.route_list_icon_uturn_right_unfocused;
                break;
            case L2L_TURN_LEFT:
                res = R.drawable.route_list_icon_left_unfocused;
                break;
            case L2L_TURN_HARD_LEFT:
                res = R.drawable.route_list_icon_hard_left_unfocused;
                break;
            case L2L_TURN_SLIGHT_LEFT:
                res = R.drawable.route_list_icon_slide_left_unfocused;
                break;
            case L2L_TURN_RIGHT:
                res = R.drawable.route_list_icon_right_unfocused;
                break;
            case L2L_TURN_HARD_RIGHT:
                res = R.drawable.route_list_icon_hard_right_unfocused;
                break;
            case L2L_TURN_SLIGHT_RIGHT:
                res = R.drawable.route_list_icon_slide_right_unfocused;
                break;
            case L2L_CONTINUE:
                res = R.drawable.route_list_icon_continue_unfocused;
                break;
            case H2H_MERGE_AHEAD:
                res = R.drawable.route_list_icon_continue_unfocused;
                break;
            case H2H_MERGE_LEFT:
                res = R.drawable.route_list_icon_merge_left_unfocused;
                break;
            case R2H_ENTER_LEFT:
                res = R.drawable.route_list_icon_merge_left_unfocused;
                break;
            // As in the large-icon method, L2H_ENTER uses the merge-right drawable.
            case L2H_ENTER:
                res = R.drawable.route_list_icon_merge_right_unfocused;
                break;
            case F2Z_ENTER_LEFT:
                res = R.drawable.route_list_icon_merge_left_unfocused;
                break;
            case H2H_MERGE_RIGHT:
                res = R.drawable.route_list_icon_merge_right_unfocused;
                break;
            case R2H_ENTER_RIGHT:
                res = R.drawable.route_list_icon_merge_right_unfocused;
                break;
            case F2Z_ENTER_RIGHT:
                res = R.drawable.route_list_icon_merge_right_unfocused;
                break;
            case H2H_EXIT_LEFT:
                res = R.drawable.route_list_icon_exit_left_unfocused;
                break;
            case H2R_EXIT_LEFT:
                res = R.drawable.route_list_icon_exit_left_unfocused;
                break;
            case Z2F_EXIT_LEFT:
                res = R.drawable.route_list_icon_exit_left_unfocused;
                break;
            case H2R_EXIT_MIDDLE:
                res = R.drawable.route_list_icon_continue_unfocused;
                break;
            case H2H_EXIT_RIGHT:
                res = R.drawable.route_list_icon_exit_right_unfocused;
                break;
            case H2R_EXIT_RIGHT:
                res = R.drawable.route_list_icon_exit_right_unfocused;
                break;
            case Z2F_EXIT_RIGHT:
                res = R.drawable.route_list_icon_exit_right_unfocused;
                break;
            // Roundabout entry and exit each take one fixed route-list drawable.
            case ROUNDABOUT_ENTER:
                res = R.drawable.route_list_icon_roundabout_entertoright_unfocused;
                break;
            case ROUNDABOUT_EXIT:
                res = R.drawable.route_list_icon_exit_roundabout_topright_unfocused;
                break;
            // Left and right destination groups use turn_icon_big on_left and on_right drawables,
            // which are not the destination_onleft and destination_onright ones picked by
            // getBigTurnIconRes.
            case DESTINATION_LEFT:
            case DESTINATION_INCOMPLETE_LEFT:
            case DESTINATION_INCOMPLETE_SLIGHT_LEFT:
            case DESTINATION_INCOMPLETE_HARD_LEFT:
                res = R.drawable.turn_icon_big_on_left_unfocused;
                break;
            case DESTINATION_RIGHT:
            case DESTINATION_INCOMPLETE_RIGHT:
            case DESTINATION_INCOMPLETE_SLIGHT_RIGHT:
            case DESTINATION_INCOMPLETE_HARD_RIGHT:
                res = R.drawable.turn_icon_big_on_right_unfocused;
                break;
            case DESTINATION_INCOMPLETE_AHEAD:
                res = R.drawable.turn_icon_big_ahead_unfocused;
                break;
        }
        // The result is a drawable id from a matched case, or -1 for types such as VIA_POINT_AHEAD
        // or ENTER_FERRY.
        return res;
    }
    
    /**
     * Returns the icon shown for a destination step. Unlike the two methods above, it starts from
     * a generic destination drawable, and the ten listed destination types keep that starting
     * value. Other listed maneuvers replace it with the same large drawables getBigTurnIconRes
     * uses, apart from the Z2F exits. Any type without a case, such as the VIA_POINT types, the
     * ferry types or DESTINATION_INCOMPLETE_BACK, reaches the default branch and gets -1.
     */
    public static int getDestinationIconRes(TurnType type) {
        // The starting value here is the result, not a placeholder: the destination cases further
        // down break without assigning, so removing this initial value would change what they
        // return.
        int res = R.drawable.turn_icon_big_destination_unfocused;
        switch (type) {
            case STAY_LEFT:
                res = R.drawable.turn_icon_big_bear_left_unfocused;
                break;
            case STAY_MIDDLE:
                res = R.drawable.turn_icon_big_continue_unfocused;
                break;
            case STAY_RIGHT:
                res = R.drawable.turn_icon_big_bear_right_unfocused;
                break;
            case MULIT_FORK_STAY_RIGHT:
                res = R.drawable.turn_icon_big_bear_right_unfocused;
                break;
            case MULIT_FORK_STAY_LEFT:
                res = R.drawable.turn_icon_big_bear_left_unfocused;
                break;
            case LEFT_U_TURN:
            case L2L_U_TURN:
                res = R.drawable.turn_icon_big_uturn_left_unfocused;
                break;
            case RIGHT_U_TURN:
                res = R.drawable.turn_icon_big_uturn_right_unfocused;
                break;
            case L2L_TURN_LEFT:
                res = R.drawable.turn_icon_big_left_unfocused;
                break;
            case L2L_TURN_HARD_LEFT:
                res = R.drawable.turn_icon_big_hard_left_unfocused;
                break;
            case L2L_TURN_SLIGHT_LEFT:
                res = R.drawable.turn_icon_big_slide_left_unfocused;
                break;
            case L2L_TURN_RIGHT:
                res = R.drawable.turn_icon_big_right_unfocused;
                break;
            case L2L_TURN_HARD_RIGHT:
                res = R.drawable.turn_icon_big_hard_right_unfocused;
                break;
            case L2L_TURN_SLIGHT_RIGHT:
                res = R.drawable.turn_icon_big_slide_right_unfocused;
                break;
            case L2L_CONTINUE:
                res = R.drawable.turn_icon_big_continue_unfocused;
                break;
            case H2H_MERGE_AHEAD:
                res = R.drawable.turn_icon_big_continue_unfocused;
                break;
            case H2H_MERGE_LEFT:
                res = R.drawable.turn_icon_big_merge_left_unfocused;
                break;
            case R2H_ENTER_LEFT:
                res = R.drawable.turn_icon_big_merge_left_unfocused;
                break;
            case L2H_ENTER:
                res = R.drawable.turn_icon_big_merge_right_unfocused;
                break;
            case F2Z_ENTER_LEFT:
                res = R.drawable.turn_icon_big_merge_left_unfocused;
                break;
            case H2H_MERGE_RIGHT:
                res = R.drawable.turn_icon_big_merge_right_unfocused;
                break;
            case R2H_ENTER_RIGHT:
                res = R.drawable.turn_icon_big_merge_right_unfocused;
                break;
            case F2Z_ENTER_RIGHT:
                res = R.drawable.turn_icon_big_merge_right_unfocused;
                break;
            case H2H_EXIT_LEFT:
                res = R.drawable.turn_icon_big_exit_left_unfocused;
                break;
            case H2R_EXIT_LEFT:
                res = R.drawable.turn_icon_big_exit_left_unfocused;
                break;
            // The Z2F exits use turn_icon_exit_left and turn_icon_exit_right drawables, not the
            // turn_icon_big exit drawables that the H2H and H2R exits use here.
            case Z2F_EXIT_LEFT:
                res = R.drawable.turn_icon_exit_left_unfocused;
                break;
            case H2R_EXIT_MIDDLE:
                res = R.drawable.turn_icon_big_continue_unfocused;
                break;
            case H2H_EXIT_RIGHT:
                res = R.drawable.turn_icon_big_exit_right_unfocused;
                break;
            case H2R_EXIT_RIGHT:
                res = R.drawable.turn_icon_big_exit_right_unfocused;
                break;
            case Z2F_EXIT_RIGHT:
                res = R.drawable.turn_icon_exit_right_unfocused;
                break;
            case ROUNDABOUT_ENTER:
                res = R.drawable.turn_icon_big_roundabout_entertoright_unfocused;
                break;
            case ROUNDABOUT_EXIT:
                res = R.drawable.turn_icon_big_exit_roundabout_topright_unfocused;
                break;
            // These ten destination types break without assigning, so each keeps the generic
            // destination drawable from the start. For example, DESTINATION_LEFT returns
            // turn_icon_big_destination_unfocused here, not the on-left drawable that
            // getBigTurnIconRes gives it.
            case DESTINATION_LEFT:
            case DESTINATION_INCOMPLETE_LEFT:
            case DESTINATION_INCOMPLETE_SLIGHT_LEFT:
            case DESTINATION_INCOMPLETE_HARD_LEFT:
            case DESTINATION_RIGHT:
            case DESTINATION_INCOMPLETE_RIGHT:
            case DESTINATION_INCOMPLETE_SLIGHT_RIGHT:
            case DESTINATION_INCOMPLETE_HARD_RIGHT:
            case DESTINATION_INCOMPLETE_AHEAD:
            case DESTINATION_AHEAD:
                break;
            // Only types with no case above reach this branch; it overwrites the starting
            // destination drawable with -1.
            default:
                res = -1;
                break;
        }
        return res;
    }
    
    /**
     * Picks one of three localized labels saying on which side the destination lies. Left and
     * right destination types, including the incomplete, slight and hard variants, get the left or
     * right string. Every other type gets the ahead string, including ordinary maneuvers such as
     * L2L_TURN_LEFT. The Context is used only for getString, so it must be non-null, or a
     * NullPointerException follows.
     */
    public static String getDestinationLabel(TurnType type, Context context) {
        String label;
        switch (type) {
            case DESTINATION_LEFT:
            case DESTINATION_INCOMPLETE_LEFT:
            case DESTINATION_INCOMPLETE_SLIGHT_LEFT:
            case DESTINATION_INCOMPLETE_HARD_LEFT:
                label = context.getString(R.string.destinationOnLeft);
                break;
            case DESTINATION_RIGHT:
            case DESTINATION_INCOMPLETE_RIGHT:
            case DESTINATION_INCOMPLETE_SLIGHT_RIGHT:
            case DESTINATION_INCOMPLETE_HARD_RIGHT:
                label = context.getString(R.string.destinationOnRight);
                break;
            case DESTINATION_INCOMPLETE_AHEAD:
            // DESTINATION_INCOMPLETE_BACK and the two ahead types share the default branch, so
            // they behave exactly like any type not listed and get the ahead label.
            case DESTINATION_INCOMPLETE_BACK:
            case DESTINATION_AHEAD:
            default:
                label = context.getString(R.string.destinationOnAhead);
                break;
        }
        return label;
    }

    /**
     * Builds a one-line description by joining streetName, a space and a localized phrase chosen
     * by type. Most phrases are fetched with unit as a format argument, but the U-turn, roundabout
     * and ferry phrases are fetched without it. Any type with no case returns the empty starting
     * value. The DESTINATION_INCOMPLETE variants reuse the complete destination phrases for their
     * side, so hard and slight variants read the same as the plain ones.
     */
    public static String getTurnDescription(TurnType type, String streetName, String unit, Context context) {
        // The empty string is what comes back for any type the switch does not list.
        String turnDescription = "";
        switch (type) {
            case VIA_POINT_LEFT:
                // The pattern here holds for every case: Java concatenation turns a null
                // streetName into the text "null", and an empty streetName leaves a leading space.
                // For example, streetName "Main St" gives "Main St " followed by the waypoint-left
                // phrase with unit substituted into the string resource.
                turnDescription = streetName + " " + context.getString(R.string.navTurnDescWaypointLeft, unit);
                break;
            case VIA_POINT_AHEAD:
                turnDescription = streetName + " " + context.getString(R.string.navTurnDescWaypointAhead, unit);
                break;
            case VIA_POINT_RIGHT:
                turnDescription = streetName + " " + context.getString(R.string.navTurnDescWaypointRight, unit);
                break;
            case DESTINATION_RIGHT:
                turnDescription = streetName + " " + context.getString(R.string.navTurnDescDestinationRight, unit);
                break;
            case DESTINATION_LEFT:
                turnDescription = streetName + " " + context.getString(R.string.navTurnDescDestinationLeft, unit);
                break;
            case DESTINATION_AHEAD:
                turnDescription = streetName + " " + context.getString(R.string.navTurnDescDestinationAhead, unit);
                break;
            // The STAY types and the two multi-fork types below share the stay-left, stay-middle
            // and stay-right phrases, so a multi-fork step reads the same as a plain stay.
            case STAY_LEFT:
                turnDescription = streetName + " " + context.getString(R.string.navTurnDescStayLeft, unit);
                break;
            case STAY_MIDDLE:
                turnDescription = streetName + " " + context.getString(R.string.navTurnDescStayMiddle, unit);
                break;
            case STAY_RIGHT:
                turnDescription = streetName + " " + context.getString(R.string.navTurnDescStayRight, unit);
                break;
            case MULIT_FORK_STAY_RIGHT:
                turnDescription = streetName + " " + context.getString(R.string.navTurnDescStayRight, unit);
                break;
            case MULIT_FORK_STAY_LEFT:
                turnDescription = streetName + " " + context.getString(R.string.navTurnDescStayLeft, unit);
                break;
            // All three U-turn types use one phrase and pass no unit, so the resulting text does
            // not show the U-turn's direction.
            case LEFT_U_TURN:
                turnDescription = streetName + " " + context.getString(R.string.navTurnDescUTurn);
                break;
            case L2L_U_TURN:
                turnDescription = streetName + " " + context.getString(R.string.navTurnDescUTurn);
                break;
            case RIGHT_U_TURN:
                turnDescription = streetName + " " + context.getString(R.string.navTurnDescUTurn);
                break;
            case L2L_TURN_LEFT:
                turnDescription = streetName + " " + context.getString(R.string.navTurnDescLeft, unit);
                break;
            case L2L_TURN_HARD_LEFT:
                turnDescription = streetName + " " + context.getString(R.string.navTurnDescHardLeft, unit);
                break;
            case L2L_TURN_SLIGHT_LEFT:
                turnDescription = streetName + " " + context.getString(R.string.navTurnDescSlightLeft, unit);
                break;
            case L2L_TURN_RIGHT:
                turnDescription = streetName + " " + context.getString(R.string.navTurnDescRight, unit);
                break;
            case L2L_TURN_HARD_RIGHT:
                turnDescription = streetName + " " + context.getString(R.string.navTurnDescHardRight, unit);
                break;
            case L2L_TURN_SLIGHT_RIGHT:
                turnDescription = streetName + " " + context.getString(R.string.navTurnDescSlightRight, unit);
                break;
            case L2L_CONTINUE:
                turnDescription = streetName + " " + context.getString(R.string.navTurnDescContinue, unit);
                break;
            // Merges and entries map by side: H2H merges have their own phrases, while R2H and F2Z
            // entries share navTurnDescEnterLeft or navTurnDescEnterRight.
            case H2H_MERGE_AHEAD:
                turnDescription = streetName + " " + context.getString(R.string.navTurnDescMergeAhead, unit);
                break;
            case H2H_MERGE_LEFT:
                turnDescription = streetName + " " + context.getString(R.string.navTurnDescMergeLeft, unit);
                break;
            case R2H_ENTER_LEFT:
                turnDescription = streetName + " " + context.getString(R.string.navTurnDescEnterLeft, unit);
                break;
            // L2H_ENTER is the only type that uses navTurnDescL2HEnter.
            case L2H_ENTER:
                turnDescription = streetName + " " + context.getString(R.string.navTurnDescL2HEnter, unit);
                break;
            case F2Z_ENTER_LEFT:
                turnDescription = streetName + " " + context.getString(R.string.navTurnDescEnterLeft, unit);
                break;
            case H2H_MERGE_RIGHT:
                turnDescription = streetName + " " + context.getString(R.string.navTurnDescMergeRight, unit);
                break;
            case R2H_ENTER_RIGHT:
                turnDescription = streetName + " " + context.getString(R.string.navTurnDescEnterRight, unit);
                break;
            case F2Z_ENTER_RIGHT:
                turnDescription = streetName + " " + context.getString(R.string.navTurnDescEnterRight, unit);
                break;
            // H2H exits have their own phrases, while H2R and Z2F exits share the plain exit-left
            // and exit-right phrases.
            case H2H_EXIT_LEFT:
                turnDescription = streetName + " " + context.getString(R.string.navTurnDescH2HExitLeft, unit);
                break;
            case H2R_EXIT_LEFT:
                turnDescription = streetName + " " + context.getString(R.string.navTurnDescExitLeft, unit);
                break;
            case Z2F_EXIT_LEFT:
                turnDescription = streetName + " " + context.getString(R.string.navTurnDescExitLeft, unit);
                break;
            case H2R_EXIT_MIDDLE:
                turnDescription = streetName + " " + context.getString(R.string.navTurnDescExitMiddle, unit);
                break;
            case H2H_EXIT_RIGHT:
                turnDescription = streetName + " " + context.getString(R.string.navTurnDescH2HExitRight, unit);
                break;
            case H2R_EXIT_RIGHT:
                turnDescription = streetName + " " + context.getString(R.string.navTurnDescExitRight, unit);
                break;
            case Z2F_EXIT_RIGHT:
                turnDescription = streetName + " " + context.getString(R.string.navTurnDescExitRight, unit);
                break;
            // Roundabout entry and exit each use one fixed phrase with no unit argument, because
            // the method has no exit number to add.
            case ROUNDABOUT_ENTER:
                turnDescription = streetName + " " + context.getString(R.string.navTurnDescRoundAboutEnterLeft);
                break;
            case ROUNDABOUT_EXIT:
                turnDescription = streetName + " " + context.getString(R.string.navTurnDescRoundAboutExitLeft);
                break;
            // Ferry boarding and leaving also take no unit, so their text is just the street name
            // followed by the fixed ferry phrase.
            case ENTER_FERRY:
                turnDescription = streetName + " " + context.getString(R.string.navTurnDescFerryEnter);
                break;
            case EXIT_FERRY:
                turnDescription = streetName + " " + context.getString(R.string.navTurnDescFerryExit);
                break;
            // Incomplete destination types reuse the complete destination phrases by side; slight
            // and hard variants read the same as plain left or right.
            case DESTINATION_INCOMPLETE_LEFT:
                turnDescription = streetName + " " + context.getString(R.string.navTurnDescDestinationLeft, unit);
                break;
            case DESTINATION_INCOMPLETE_RIGHT:
                turnDescription = streetName + " " + context.getString(R.string.navTurnDescDestinationRight, unit);
                break;
            case DESTINATION_INCOMPLETE_AHEAD:
                turnDescription = streetName + " " + context.getString(R.string.navTurnDescDestinationAhead, unit);
                break;
            // DESTINATION_INCOMPLETE_BACK has no phrase of its own and reuses the
            // destination-ahead phrase, matching the ahead label getDestinationLabel gives it.
            case DESTINATION_INCOMPLETE_BACK:
                turnDescription = streetName + " " + context.getString(R.string.navTurnDescDestinationAhead, unit);
                break;
            case DESTINATION_INCOMPLETE_SLIGHT_LEFT:
                turnDescription = streetName + " " + context.getString(R.string.navTurnDescDestinationLeft, unit);
                break;
            case DESTINATION_INCOMPLETE_SLIGHT_RIGHT:
                turnDescription = streetName + " " + context.getString(R.string.navTurnDescDestinationRight, unit);
                break;
            case DESTINATION_INCOMPLETE_HARD_LEFT:
                turnDescription = streetName + " " + context.getString(R.string.navTurnDescDestinationLeft, unit);
                break;
            case DESTINATION_INCOMPLETE_HARD_RIGHT:
                turnDescription = streetName + " " + context.getString(R.string.navTurnDescDestinationRight, unit);
                break;
        }
        // The result is either the joined street-and-phrase text or the empty string for an
        // unlisted type.
        return turnDescription;
    }
}
