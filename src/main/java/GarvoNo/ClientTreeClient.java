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
    // Status is compared with ==, so any combination of bits, for example one with DRAW set, keeps
    // this default text.
    String status = LS.ls("clstat1");
    if (client.getStatus() == Client.RECHNET)
      status = LS.ls("clstat1");
    else
      if (client.getStatus() == Client.WARTET)
        status = LS.ls("clstat2");
      else
        if (client.getStatus() == Client.NETZ)
          status = LS.ls("clstat3");
    return getClient().getClientName() + ": " + status;
  }
}
