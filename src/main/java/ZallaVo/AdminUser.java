package ZallaVo;

import java.io.Serializable;

import java.util.Base64;

/**
 * Ein Admin-Benutzer.
 */
public class AdminUser
  implements Serializable
{
  /**
   * Benutzername.
   */
  private String userId;
  /**
   * Passwort, Base64-kodiert.
   */
  private String password;
  /**
   * Hat der Benutzer Administratorrechte?
   */
  private boolean administrator;

  public AdminUser()
  {
  }

  /**
   * Konstruktor.
   */
  public AdminUser(String pUserId, String pPassword, boolean pAdmin)
  {
    userId        = pUserId;
    setPassword(pPassword);
    administrator = pAdmin;
  }

  /**
   * Prüfen, ob der Token authentisch ist.
   * @param value Der Token-String
   */
  public boolean checkSignature(String value)
  {
    Base64.Encoder enc = Base64.getEncoder();

    try
    {
      String authString = enc.encodeToString(new StringBuffer(String.valueOf(userId)).append(':').append(getPassword()).toString().getBytes());
      if (authString.equals(value))
        return true;
      else
        return false;
    }
    catch(Exception e)
    { return false; }
  }

  /**
   * Passwort liefern
   */
  private String getPassword()
  {
    Base64.Decoder enc = Base64.getDecoder();

    try
    {
      return new String(enc.decode(password));
    }
    catch(Exception e)
    {
      return "dies hier r\u00e4t keiner";
    }
  }

  /**
   * UserID liefern
   */
  public String getUserId()
  { return userId; }

  /**
   * Liefert, ob der Benutzer Administrator ist.
   */
  public boolean isAdministrator()
  { return administrator; }

  /**
   * Administratorrechte setzen.
   */
  public void setAdministrator(boolean newAdministrator)
  { administrator = newAdministrator; }

  /**
   * Passwort ändern.
   */
  public void setPassword(String newPassword)
  {
    Base64.Encoder enc = Base64.getEncoder();
    try
    {
      password=enc.encodeToString(newPassword.getBytes());
    }
    catch(Exception e)
    {
      password="dies hier r\u00e4t keiner2";
    }
  }

  /**
   * UserID setzen
   */
  public void setUserId(String newUserId)
  { userId = newUserId; }
}
