/*
 * Narrows Collection to AuditInfo elements and adds no methods.
 */
package us.oh.state.odjfs.sacwis.administration.application.common.published;

import java.util.Collection;

public interface AuditInfoCollection extends Collection<AuditInfo> {

}
