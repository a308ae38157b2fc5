package GarvoNo;

/**
 * Darstellung eines Clients im Baum
 */
public class ClientTreeClient
{
  /** Client hinter diesem Baum Element */
  private Client client;

  public ClientTreeClient()
  {
  }

  /** Erzeugt einen Baumknoten, der den Client enthält */
  public ClientTreeClient(Client client)
  {
    this.client = client;
  }

  /** Gibt zugeordneten Client zurück */
  Client getClient()
  {
    return client;
  }

  /** Gibt Clientname und Clientstatus RECHNET, WARTET oder NETZ zurück */
  public String toString()
  {
    // Status is compared without the DRAW bit. Any other combination of bits keeps this default
    // text.
    String status = LS.ls("clstat1");
    int stat = client.getStatus() & ~Client.DRAW;
    if (stat == Client.RECHNET)
      status = LS.ls("clstat1");
    else
      if (stat == Client.WARTET)
        status = LS.ls("clstat2");
      else
        if (stat == Client.NETZ)
          status = LS.ls("clstat3");
    return getClient().getClientName() + ": " + status;
  }
}
