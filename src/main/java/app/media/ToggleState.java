/*
 * Rating holding two fixed flags: whether a state was set explicitly and, if so, whether it is
 * enabled. The no-argument form stands for unset, and equals and hashCode compare both flags, so
 * unset never equals explicit false.
 */
package app.media;

import settings.IndexedCreator;

import java.util.Arrays;

public final class ToggleState extends Rating {
  public static final IndexedCreator CREATOR=new IndexedCreator(12);
  
  public final boolean explicit,enabled;
  
  public ToggleState(){
    this.explicit=false;
    this.enabled=false;
  }
  
  public ToggleState(boolean enabled){
    this.explicit=true;
    this.enabled=enabled;
  }
  
  @Override public final boolean equals(Object object){
    if(!(object instanceof ToggleState))return false;
    final ToggleState other=(ToggleState)object;
    return this.enabled==other.enabled&&this.explicit==other.explicit;
  }
  
  @Override public final int hashCode(){
    return Arrays.hashCode(new Object[] {explicit,enabled});
  }
  
}
