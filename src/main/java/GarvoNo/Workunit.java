/*
 * Holds one workunit whose bytes live in a randomly named file in the working directory, together
 * with a client name, a date and properties. setDaten writes the file and getDaten reads it back.
 * load keeps an in-memory copy, so getDaten can still answer when reading fails, for example after
 * delete_unit has removed the file.
 */
package GarvoNo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.Date;
import java.util.Properties;
import java.util.Random;

public class Workunit implements Serializable
  {
    public String client;
    protected byte[] daten;
    protected Date datum = new Date();
    private String fname;
    Properties props = new Properties();
    /**
     * Filled only by load.
     */
    byte[] localdata = null;

    // Workunit löschen
    public void delete_unit() throws IOException
      {
        // The bytes are cached before the file is removed, so getDaten can still return them
        // afterwards.
        load();
        File f = new File(fname);
        f.delete();
      }

    public String getClient()
      {
        return client;
      }

    public byte[] getDaten()
      {
        byte[] daten = null;
        try
          {
            File f = new File(fname);
            // For a missing file the length is 0 and opening it throws, so the cached localdata is
            // returned when present, otherwise an empty array.
            int size = (int) f.length();
            daten = new byte[size];        
            try (FileInputStream finp = new FileInputStream(fname))
              {
                finp.read(daten);
              }
          }
        catch (Exception e)
          {
            if (localdata != null)
                return localdata;
          }
        return daten;
      }

    public Date getDatum()
      {
        return datum;
      }

    public String getFilename()
      {
        return fname;
      }

    public Properties getProps()
      {
        return props;
      }

    public void load()
      {
        if (localdata == null)
            localdata = getDaten();
      }

    public void setClient(String newValue)
      {
        client = newValue;
      }

      // Workunit setzen, erster set Befehl
    public void setDaten(byte[] newValue)
      {
        // Names are "s", seven random digits 0 to 9 and ".wu", such as s0427913.wu; the loop draws
        // again while a file of that name exists.
        Random rand = new Random(new Date().getTime());
        boolean found = true;

        // Suche freien Dateiname.
        while (found)
          {
            found = false;
            fname = "s";
            for (int i = 0; i < 7; i++)
                fname += Math.abs(rand.nextInt() % 10);
            fname += ".wu";
            try
              {
                File f = new File(fname);
                if (f.exists())
                    found = true;
              }
            catch (Exception e)
              {
              }
          }

        try
          {
            // Write errors are ignored, and fname stays set either way.
            FileOutputStream fout = new FileOutputStream(fname);
            fout.write(newValue);
            fout.close();
          }
        catch (Exception e)
          {
          }
      }

    public void setDatum(Date value)
      {
        datum = value;
      }

    public void setFilename(String value)
      {
        fname = value;
      }

    public void setProps(Properties newValue)
      {
        props = newValue;
      }

  }
