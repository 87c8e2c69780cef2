/*
 * Packs four unrelated roles into one mutable object, whose constructor fixes mode and thereby how
 * primary, secondary, enabled and stayAwake are read. The lock modes read a lock from secondary;
 * setLocked and releaseLock acquire it only while enabled and the requested state are both true,
 * and release it otherwise. The codec-factory mode draws two handler threads from providers on
 * each createCodec call and passes both flags to the adapter. The TLS mode gates the cipher-suite
 * and version setters on enabled and stores copies of their arrays.
 */
package app.media;

import android.content.Context;
import android.media.MediaCodec;
import android.net.wifi.WifiManager;
import android.os.HandlerThread;
import android.os.PowerManager;

import java.io.IOException;

/**
 * Shared holder whose fields are used according to {@link #mode}: wake lock (0), Wi-Fi lock (1),
 * codec adapter factory (2) or TLS spec builder (3).
 */
public final class CodecLockManager implements codecs.AdapterFactory {
  public Object primary;
  public boolean enabled;
  public Object secondary;
  public boolean stayAwake;
  public int mode;
  
  /**
   * Mode 1 stores the WifiManager; every other mode, including 0, stores the PowerManager, both
   * taken from the application context.
   */
  public CodecLockManager(final Context context,int mode){
    this.mode=mode;
    if(mode!=1){
      this.primary=(PowerManager)context.getApplicationContext().getSystemService("power");
    }else{
      this.primary=(WifiManager)context.getApplicationContext().getSystemService("wifi");
    }
  }
  
  public CodecLockManager(int mode){
    // The mode argument only feeds the two suppliers, tagged 0 and 1; the delegated constructor
    // sets this instance's mode to 2.
    this(new codecs.HandlerThreadSupplier(mode,0),new codecs.HandlerThreadSupplier(mode,1));
  }
  
  public CodecLockManager(codecs.HandlerThreadSupplier mainThread,codecs.HandlerThreadSupplier queueThread){
    this.mode=2;
    this.primary=mainThread;
    this.secondary=queueThread;
    // These two flags are handed unchanged to every CodecAdapter that createCodec builds.
    this.enabled=false;
    this.stayAwake=true;
  }
  
  /**
   * A false argument makes every cipher-suite and TLS-version setter throw IllegalStateException.
   */
  public CodecLockManager(boolean cleartext){
    this.mode=3;
    this.enabled=cleartext;
  }
  
  /**
   * Copies the spec's arrays by reference, without cloning them.
   */
  public CodecLockManager(tls.ConnectionSpec builder){
    this.mode=3;
    this.enabled=builder.tls;
    this.primary=builder.cipherSuites;
    this.secondary=builder.tlsVersions;
    this.stayAwake=builder.supportsTlsExtensions;
  }
  
  public final void setCipherSuites(String... cipherSuites){
    if(!this.enabled)throw new IllegalStateException("no cipher suites for cleartext connections");
    if(cipherSuites.length==0)throw new IllegalArgumentException("At least one cipher suite is required");
    // The clone keeps later changes to the caller's array out of this object.
    this.primary=cipherSuites.clone();
  }
  
  public final void setCipherSuitesFromSpecs(tls.CipherSuite... cipherSuite){
    if(!this.enabled)throw new IllegalStateException("no cipher suites for cleartext connections");
    // An empty argument yields an empty array, which setCipherSuites then rejects with
    // IllegalArgumentException.
    String[] cipherSuites=new String[cipherSuite.length];
    for(int i=0;i<cipherSuite.length;i++){
      cipherSuites[i]=cipherSuite[i].javaName;
    }
    setCipherSuites(cipherSuites);
  }
  
  @Override public final codecs.CodecAdapter createCodec(codecs.Configuration configuration) throws IOException {
    MediaCodec codec = null;
    codecs.CodecAdapter wrapper=null;
    try{
      String codecName=configuration.codecInfo.name;
      String sectionName=String.valueOf(codecName);
      // String.valueOf turns a null name into "null", so the section label is always
      // "createCodec:" followed by the name, for example "createCodec:dec" for a codec named
      // "dec".
      helpers.Checks.beginSection(sectionName.length()!=0?"createCodec:".concat(sectionName):new String("createCodec:"));
      codec=MediaCodec.createByCodecName(codecName);
      // Each call pulls a handler thread from both providers, so the providers decide whether
      // threads are shared between codecs.
      wrapper=new codecs.CodecAdapter(codec,(HandlerThread)((functions.Provider)this.primary).get(),(HandlerThread)((functions.Provider)this.secondary).get(),this.enabled,this.stayAwake);
      // The trace section closes before initialize, so initialization time is not counted under
      // it.
      helpers.Checks.endSection();
      codecs.CodecAdapter.initialize(wrapper,configuration.format,configuration.surface,configuration.crypto);
      return wrapper;
    }catch(Exception e){
      // Cleanup picks the outermost object built: once the wrapper exists, releasing it is left to
      // the wrapper rather than done on the raw codec, so the codec is not released twice.
      if(wrapper==null){
        if(codec!=null){
          codec.release();
        }
      }else{
        wrapper.release();
      }
      // Rethrowing the caught Exception compiles because the try body throws only IOException or
      // unchecked exceptions.
      throw e;
    }
  }
  
  public final void releaseLock(){
    
    // Only mode 0 treats secondary as a wake lock; every other mode treats it as a Wi-Fi lock.
    switch(this.mode){
      case 0:{
        this.enabled=false;
        final PowerManager.WakeLock wakeLock=(PowerManager.WakeLock)this.secondary;
        if(wakeLock!=null){
          wakeLock.release();
        }
        return;
      }
      default:{
        this.enabled=false;
        final WifiManager.WifiLock wifiLock=(WifiManager.WifiLock)this.secondary;
        if(wifiLock!=null){
          wifiLock.release();
        }
        return;
      }
    }
  }
  
  /**
   * The requested state is remembered in stayAwake even when no lock is held yet.
   */
  public final void setLocked(boolean desired){
    
    switch(this.mode){
      case 0:{
        this.stayAwake=desired;
        PowerManager.WakeLock wakeLock=(PowerManager.WakeLock)this.secondary;
        if(wakeLock!=null){
          // For example, desired true with enabled false releases the lock instead of acquiring
          // it.
          if(this.enabled&&desired){
            wakeLock.acquire();
          }else{
            wakeLock.release();
          }
        }
        return;
      }
      default:{
        this.stayAwake=desired;
        WifiManager.WifiLock wifiLock=(WifiManager.WifiLock)this.secondary;
        if(wifiLock!=null){
          if(this.enabled&&desired){
            wifiLock.acquire();
          }else{
            wifiLock.release();
          }
        }
        return;
      }
    }
  }
  
  public final void setTlsVersions(String... tlsVersions){
    if(!this.enabled)throw new IllegalStateException("no TLS versions for cleartext connections");
    if(tlsVersions.length==0)throw new IllegalArgumentException("At least one TLS version is required");
    // Versions go in secondary, so in this mode primary and secondary hold cipher suites and TLS
    // versions.
    this.secondary=tlsVersions.clone();
  }
  
  public final void setTlsVersionsFromSpecs(final tls.TlsVersion... tlsVersions){
    if(!this.enabled)throw new IllegalStateException("no TLS versions for cleartext connections");
    final String[] strings=new String[tlsVersions.length];
    for(int i=0;i<tlsVersions.length;i++){
      strings[i]=tlsVersions[i].javaName;
    }
    // An empty argument array reaches setTlsVersions and fails there with
    // IllegalArgumentException.
    setTlsVersions(strings);
  }
}
