/*
 * Holds the connection settings of one database as mutable properties read and written through
 * plain getters and setters: a JNDI name, database name, user, password, schema and an int status.
 */
package ewp.comm;

public class EwpSysDb
{
  /**
   * Starts at -1 and stays there until setStatus is called, since nothing else here writes it.
   */
  private int status = -1;
  private String jndiName;
  private String dbName;
  private String dbUser;
  private String dbPassword;
  private String schemaName;

  public int getStatus() {
    return this.status;
  }
  public void setStatus(int ai_status) { this.status = ai_status; }
  public String getJndiName() {
    return this.jndiName;
  }
  public void setJndiName(String as_jndiName) { this.jndiName = as_jndiName; }
  public String getDbName() {
    return this.dbName;
  }
  public void setDbName(String as_dbName) { this.dbName = as_dbName; }
  public String getDbUser() {
    return this.dbUser;
  }
  public void setDbUser(String as_dbUser) { this.dbUser = as_dbUser; }
  public String getDbPassword() {
    return this.dbPassword;
  }
  public void setDbPassword(String as_dbPassword) { this.dbPassword = as_dbPassword; }
  public String getSchemaName() {
    return this.schemaName;
  }
  public void setSchemaName(String as_schemaName) { this.schemaName = as_schemaName; }
}
