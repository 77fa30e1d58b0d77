/*
 * Holds pairs of string constants for approval call-back agents: a short key and the fully
 * qualified name of a class for that approval type. Fields declared in an interface are implicitly
 * public, static and final, so any class can read them as compile-time constants. Several keys
 * share one class name. The finance group declares two keys and two class names. The class names
 * are plain strings, so the compiler does not catch a renamed or moved target class, and these
 * values must be edited by hand.
 */
package us.oh.state.odjfs.sacwis.administration.application.businesslogic.approval;

public interface IApprovalProcessConstants {
	
	/*
	 *  CASE REVIEW
	 */
	public static final String CASE_REVIEW_CALL_BACK_AGENT_KEY = "CRCASE";
	/**
	 * As a worked example, ApprovalProcessCallBackAgentFactory.get("CRCASE") looks up
	 * ejblocal:ejb/session/CRCASE, which is built from the key alone, so this class name plays no
	 * part in that lookup. The same class name is reused for FSRCASE.
	 */
	public static final String
        CASE_REVIEW_CALL_BACK_AGENT_CLASSNAME =
        "us.oh.state.odjfs.sacwis.casemgt.application.businesslogic.casereview.CaseReviewOnApprovalSvc";

	/*
	 *  CASE PLAN
	 */
	public static final String CASE_PLAN_CALL_BACK_AGENT_KEY = "CPCASE";
	/**
	 * Same string as FAMILY_SERVICE_PLAN_CALL_BACK_AGENT_CLASSNAME, so CPCASE and FSPCASE name one
	 * class.
	 */
	public static final String
        CASE_PLAN_CALL_BACK_AGENT_CLASSNAME =
        "us.oh.state.odjfs.sacwis.casemgt.application.businesslogic.casePlan.CasePlanOnApprovalSvc";
	
	/*
	 *  ADOPTION
	 */
	public static final String ADOPTION_CALL_BACK_AGENT_KEY = "BADOPTION";
	public static final String 
		ADOPTION_CALL_BACK_AGENT_CLASSNAME =
		"us.oh.state.odjfs.sacwis.approval.AdoptionCallBackAgent";
	
	/*
	 *  FINANCE
	 */
	public static final String FINANCE_CALL_BACK_AGENT_KEY = "SERVAUTHCASE";
	/**
	 * Finance is the only group here with two keys and two class names. This key's name lacks the
	 * _CALL_BACK_AGENT_KEY suffix that the other keys use, so a search on that suffix misses it.
	 */
	public static final String
		FINANCE_PAYMENT_ROSTER_AGENT_KEY = "PRPAYMENTROSTER";
	public static final String
	    FINANCE_CALL_BACK_AGENT_CLASSNAME =
	    "us.oh.state.odjfs.sacwis.financial.application.businesslogic.serviceauth.ServiceAuthProcessApprovalCallBackAgent";
	public static final String FINANCE_PAYMENT_CALL_BACK_AGENT_CLASSNAME =
		"us.oh.state.odjfs.sacwis.financial.application.businesslogic.claims.RosterProcessApprovalCallBackAgent";


	
	/*
	 *  CASE CLOSURE
	 */
	public static final String CASE_CLOSURE_CALL_BACK_AGENT_KEY = "CCCASE";
	/**
	 * Identical to ADOPTION_CASE_CLOSURE_CALL_BACK_AGENT_CLASSNAME, so CCCASE and ACCCASE name the
	 * same class; changing only one of the two values makes those keys diverge.
	 */
	public static final String CASE_CLOSURE_CALL_BACK_AGENT_CLASSNAME =
		"us.oh.state.odjfs.sacwis.casemgt.application.businesslogic.core.CaseClosureOnApprovalSvc";

	/*
	 *  ADOPTION CASE CLOSURE
	 */
	public static final String ADOPTION_CASE_CLOSURE_CALL_BACK_AGENT_KEY = "ACCCASE";
	public static final String ADOPTION_CASE_CLOSURE_CALL_BACK_AGENT_CLASSNAME =
		"us.oh.state.odjfs.sacwis.casemgt.application.businesslogic.core.CaseClosureOnApprovalSvc";
	/*
	 *  ADOPTION CASE SECURE CHILD
	 */
	public static final String ADOPTION_CASE_SECURE_CALL_BACK_AGENT_KEY = "SACRCASE";
	public static final String ADOPTION_CASE_SECURE_CALL_BACK_AGENT_CLASSNAME =
		"us.oh.state.odjfs.sacwis.adoption.application.businesslogic.adptmaintenance.AdptCaseSecureChildApprovalCallBackAgent";
	/*
	 *  HOME STUDY
	 */
	public static final String HOME_STUDY_CALL_BACK_AGENT_KEY =
		"HSPROVIDER";
	public static final String HOME_STUDY_CALL_BACK_AGENT_CLASSNAME =
		"us.oh.state.odjfs.sacwis.provider.application.businesslogic.custom.HomeStudyApprovalCallBackAgent";

	/*
	 *  PROVIDER LICENSE REQUEST
	 */
	public static final String PROVIDER_LICENSE_REQ_CALL_BACK_AGENT_KEY =
		"PLRPROVIDER";
	public static final String PROVIDER_LICENSE_REQ_CALL_BACK_AGENT_CLASSNAME =
		"us.oh.state.odjfs.sacwis.provider.application.businesslogic.license.ProviderLicensingReqApprovalSvc";
	
	/*
	 *  FAMILY ASSESSMENT
	 */
	public static final String FAMILY_ASSESSMENT_CALL_BACK_AGENT_KEY =
		"FACASE";
	public static final String FAMILY_ASSESSMENT_CALL_BACK_AGENT_CLASSNAME =
		"us.oh.state.odjfs.sacwis.casemgt.application.businesslogic.core.FamilyAssessmentCaseHelper";


	/*
	 *  SAFETY  ASSESSMENT
	 */
	public static final String SAFETY_ASSESSMENT_CALL_BACK_AGENT_KEY =
		"SACASE";
	public static final String SAFETY_ASSESSMENT_CALL_BACK_AGENT_CLASSNAME =
		"us.oh.state.odjfs.sacwis.assessment.application.businesslogic.safety.SafetyAssessmentApprovalHelper";
	/*
	 *  SPECIALIZED ASSESSMENT
	 */
	public static final String SPECIALIZED_ASSESSMENT_CALL_BACK_AGENT_KEY =
		"SPACASE";
	public static final String SPECIALIZED_ASSESSMENT_CALL_BACK_AGENT_CLASSNAME =
		"us.oh.state.odjfs.sacwis.assessment.application.businesslogic.specialized.SpecializedAssessmentApprovalHelper";
	/*
	 *  ONGOING ASSESSMENT
	 */
	public static final String ONGOING_ASSESSMENT_CALL_BACK_AGENT_KEY =
		"OACASE";
	public static final String ONGOING_ASSESSMENT_CALL_BACK_AGENT_CLASSNAME =
		"us.oh.state.odjfs.sacwis.assessment.application.businesslogic.ongoing.OngoingAssessmentApprovalHelper";

	/*
	 *  JUSTIFICATION/WAIVER CALL BACK AGENT 
	 */
	public static final String JUSTIFICATION_WAIVER_CALL_BACK_AGENT_KEY =
		"JUSTCASE";
	/**
	 * Unlike its neighbours, the value sits on the declaring line, but it is still one fully
	 * qualified class name.
	 */
	public static final String JUSTIFICATION_WAIVER_CALL_BACK_AGENT_CLASSNAME = "us.oh.state.odjfs.sacwis.assessment.application.businesslogic.justification.WaiverApprovalHelper";

	/*
	 *  RECRUITMENT PLAN CALL BACK AGENT 
	 */
	public static final String RECRUITMENT_PLAN_CALL_BACK_AGENT_KEY =
		"RPRECRUITMENTPLAN";
		public static final String RECRUITMENT_PLAN_CALL_BACK_AGENT_CLASSNAME = "us.oh.state.odjfs.sacwis.provider.application.businesslogic.custom.RecruitmentPlanCallBackAgent";
	/*
	 *  ELIGIBILITY CASE APPROVAL CALL BACK AGENT 
	 */
	public static final String ELIGIBILITY_APPROVAL_CALL_BACK_AGENT_KEY =
		"ELIGIBILITYCASE";
		public static final String ELIGIBILITY_APPROVAL_CALL_BACK_AGENT_CLASSNAME =
		    "us.oh.state.odjfs.sacwis.financial.application.businesslogic.eligibility.EligibilityProcessApprovalCallBackAgent";

	/*
	 *  TRANSFER CASE APPROVAL CALL BACK AGENT 
	 */
	public static final String CASE_TRANSFER_CALL_BACK_AGENT_KEY = "CTCASE";
		public static final String CASE_TRANSFER_CALL_BACK_AGENT_CLASSNAME =
		    "us.oh.state.odjfs.sacwis.casemgt.application.businesslogic.core.CaseTransferProcessApprovalCallBackAgent";

	/*
	 *  FAMILY SERVICE PLAN CASE APPROVAL CALL BACK AGENT 
	 */
	public static final String FAMILY_SERVICE_PLAN_CALL_BACK_AGENT_KEY =
		"FSPCASE";
	/**
	 * Reuses the case plan class name, so it must be kept in step with
	 * CASE_PLAN_CALL_BACK_AGENT_CLASSNAME if that class moves.
	 */
	public static final String FAMILY_SERVICE_PLAN_CALL_BACK_AGENT_CLASSNAME =
			"us.oh.state.odjfs.sacwis.casemgt.application.businesslogic.casePlan.CasePlanOnApprovalSvc";


	/*
	 *  FAMILY SERVICE REVIEW CASE APPROVAL CALL BACK AGENT 
	 */
	public static final String FAMILY_SERVICE_REVIEW_CALL_BACK_AGENT_KEY =
		"FSRCASE";
	/**
	 * Reuses the case review class name that is paired with CRCASE.
	 */
	public static final String FAMILY_SERVICE_REVIEW_CALL_BACK_AGENT_CLASSNAME =
			"us.oh.state.odjfs.sacwis.casemgt.application.businesslogic.casereview.CaseReviewOnApprovalSvc";
	
	
	/*
	 *  PROVIDER WAIVER APPROVAL CALL BACK AGENT 
	 */
	public static final String PROVIDER_WAIVER_CALL_BACK_AGENT_KEY =
		"WAIVERPROVIDER";
	/**
	 * Every key string in this interface is distinct, while class names repeat. A new key must not
	 * reuse an existing string such as CTCASE or WAIVERPROVIDER, since a lookup by key alone
	 * cannot tell the two apart.
	 */
	public static final String PROVIDER_WAIVER_CALL_BACK_AGENT_CLASSNAME =
			"us.oh.state.odjfs.sacwis.provider.application.businesslogic.license.ProviderWaiverVarianceCallBackAgent";

	
	
}
