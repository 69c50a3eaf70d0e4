/*
 * Describes one machine: its computer name, IP, terminal number, the bank, branch, region,
 * department, division, section and team it belongs to, a rank class and a switch value. The full
 * constructor passes each argument through Utilities.trim once. With no setters, values stay fixed
 * after construction.
 */
package ewp.comm;

public class MachineDetail 
{
   private String srCompName;
   private String srIp;
   private String srTermNo;
   private String srBank;
   private String srBranch;
   private String srRegion;
   private String srDept;
   private String srDivision;
   private String srSection;
   private String srTeam;
   private String srRankClass;
   private String srSwitch;
   
   /**
    * Leaves every field null, and with no setters they stay null for this instance.
    */
   public MachineDetail(){ }

   /**
    * All twelve parameters are Strings taken by position, so two swapped arguments still compile
    * and are stored in the wrong fields.
    */
   public MachineDetail(String srCompName, String srIp, String srTermNo, String srBank, String srBranch,
                  String srRegion, String srDept,   String srDivision, String srSection,
                  String srTeam, String srRankClass,  String srSwitch)
   {
      this.srCompName = Utilities.trim(srCompName);
      this.srIp = Utilities.trim(srIp);
      this.srTermNo = Utilities.trim(srTermNo) ;
      this.srBank = Utilities.trim(srBank);
      this.srBranch = Utilities.trim(srBranch) ;
      this.srRegion = Utilities.trim(srRegion);
      this.srDept = Utilities.trim(srDept);
      this.srDivision = Utilities.trim(srDivision);
      this.srSection = Utilities.trim(srSection);
      this.srTeam = Utilities.trim(srTeam);
      this.srRankClass = Utilities.trim(srRankClass);
      this.srSwitch = Utilities.trim(srSwitch);
   }
   
   public String getSrCompName() {return this.srCompName;}
   
   public String getSrIp() {return this.srIp; }
   
   public String getSrTermNo() { return this.srTermNo; }
   
   public String getSrBank() { return this.srBank; }
   
   public String getSrBranch() { return this.srBranch; }
   
   public String getSrRegion() { return this.srRegion; }
   
   public String getSrDept() {return this.srDept; }
   
   public String getSrDivision() {return this.srDivision; }
   
   public String getSrSection() {return this.srSection; }
   
   public String getSrTeam() { return this.srTeam; }
   
   public String getSrRankClass() { return this.srRankClass; }
   
   public String getSrSwitch() { return this.srSwitch; }
                   
   
}
