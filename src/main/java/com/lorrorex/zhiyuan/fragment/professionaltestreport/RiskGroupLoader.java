/*
 * Maps a group position to its risk level and asks the fragment for that group's next page,
 * starting after the group's last college id.
 */
package com.lorrorex.zhiyuan.fragment.professionaltestreport;

import com.lorrorex.zhiyuan.fragment.recommend.RiskLevel;

class RiskGroupLoader implements GroupLoadCallback {
    final RecommendedCollegeFragment owner;

    RiskGroupLoader(RecommendedCollegeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onGroupExpandRequested(int groupPosition) {
        // Only positions 0 to 2 map to a risk level. Any other position keeps the value 0.
        int riskLevel = 0;
        switch (groupPosition) {
        case 0:
            riskLevel = RiskLevel.HIGH_RISK.getCode();
            break;
        case 1:
            riskLevel = RiskLevel.MIDDLE_RISK.getCode();
            break;
        case 2:
            riskLevel = RiskLevel.LOW_RISK.getCode();
            break;
        default:
            break;
        }
        CollegeGroup group = (CollegeGroup) owner.adapter.getGroup(groupPosition);
        // Loads only while the group reports more data; the list view performs the same check
        // before calling.
        if (group.hasMore) {
            owner.loadColleges(riskLevel, group.hasMore,
                    group.lastCollegeId);
        }
    }
}
