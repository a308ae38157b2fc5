package ZallaVo;

import java.io.Serializable;

import java.security.SecureRandom;
import java.util.Base64;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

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
   * Hash des Passworts (PBKDF2 mit Salz), Base64-kodiert.
   */
  private String password;
  /**
   * Salz für den Hash.
   */
  private byte[] salt;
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
    try
    {
      String authString = new String(Base64.getDecoder().decode(value));
      String prefix = userId + ':';
      if (authString.startsWith(prefix) && hash(authString.substring(prefix.length())).equals(getPassword()))
        return true;
      else
        return false;
    }
    catch(Exception e)
    { return false; }
  }

  /**
   * Hash des Passworts liefern
   */
  private String getPassword()
  {
    return password;
  }

  /**
   * Hash eines Passworts mit dem Salz dieses Benutzers, Base64-kodiert.
   */
  private String hash(String pPassword) throws Exception
  {
    PBEKeySpec spec = new PBEKeySpec(pPassword.toCharArray(), salt, 65536, 256);
    return Base64.getEncoder().encodeToString(SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(spec).getEncoded());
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
    salt = new byte[16];
    new SecureRandom().nextBytes(salt);
    try
    {
      password=hash(newPassword);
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
