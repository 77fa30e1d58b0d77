/*
 * Joins the AuditInfo collection type with the childcare common List.
 */
package us.oh.state.odjfs.sacwis.administration.application.common.published;

import us.oh.state.odjfs.childcare.common.List;

public interface AuditInfoList extends AuditInfoCollection, List<AuditInfo> {

}
