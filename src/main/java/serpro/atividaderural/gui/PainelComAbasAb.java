/*
 * Builds a screen whose body is a single custom tabbed pane filling the panel with a margin. Each
 * constructor runs a fixed sequence: create the pane, ask the subclass for tab names, run the
 * iniciarComponentes hook, let the subclass add tabs, wire observers and the change listener, then
 * register a help ID when one is given. Exit checks and focus defer to the selected tab. preExibir
 * fans out to every tab, and posExibir runs the tratarHabilitacaoAbas hook.
 */
package serpro.atividaderural.gui;

import java.awt.Color;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JTabbedPane;

import org.jdesktop.layout.GroupLayout;

import serpro.atividaderural.gui.componente.JCustomTabbedPane;
import serpro.atividaderural.gui.util.SwingDialogs;
import serpro.ppgd.infraestrutura.PlataformaPPGD;

public abstract class PainelComAbasAb extends PainelDemonstrativoAb {
    private String[] nomeAbas;

    private static final long serialVersionUID = 1L;

    protected abstract void montarAbas();
    protected abstract void tratarMudancaTabbedPane();
    protected abstract String[] definirNomeAbas();
    protected abstract void configObservadores();
    
    /**
     * These abstract hooks run inside the superclass constructor, before any subclass field
     * initializers, so they can rely only on state set up here. The listener is added after
     * montarAbas, so selection changes caused by adding the first tabs do not reach it.
     */
    public PainelComAbasAb() {
        super();
        initComponents();
        nomeAbas = definirNomeAbas();
        iniciarComponentes();
        montarAbas();
        configObservadores();
        configListeners();
        String helpID = this.getHelpID();
        if(helpID != null) {
            PlataformaPPGD.getPlataforma().setHelpID(this, helpID);
        }
        
    }

    public PainelComAbasAb(String caminhoImagem) {
        super();
        initComponents();
        nomeAbas = definirNomeAbas();
        iniciarComponentes();
        // The icon is loaded before montarAbas, so tabs built there can already read
        // getImagemTitulo.
        imagemTitulo = SwingDialogs.getIcon(caminhoImagem);
        montarAbas();
        configObservadores();
        configListeners();
        String helpID = this.getHelpID();
        if(helpID != null) {
            PlataformaPPGD.getPlataforma().setHelpID(this, helpID);
        }
        
    }
    
    protected void iniciarComponentes(){
    	
    }

    protected ImageIcon imagemTitulo;

    @Override
    public ImageIcon getImagemTitulo() {
        return imagemTitulo;
    }

    @Override
    public boolean isPodeSair() {
        // Whether the screen can be left depends only on the selected tab. The cast requires a
        // selected tab that extends PainelDemonstrativoAb.
        PainelDemonstrativoAb painel = (PainelDemonstrativoAb) this.getTabbedPane().getSelectedComponent();
        return painel.isPodeSair();
    }

    @Override
    public void preExibir() {
        // getAbas lists the tabs in index order, and each one must extend PainelDemonstrativoAb
        // for this cast.
        for(NomeAbaProvider aba : this.getAbas()) {
            ((PainelDemonstrativoAb)aba).preExibir();
        }
    }

    @Override
    public void posExibir() {
        tratarHabilitacaoAbas();
    }

    @Override
    public JComponent getDefaultFocus() {
        return this.getTabbedPane();
    }

    protected void configListeners() {
        this.getTabbedPane().addChangeListener(new TabbedPaneChangeListener(this));
    }
    
    protected void tratarHabilitacaoAbas(){

    }

    /**
     * Overrides the base class's null so that the base class's name-based tab helpers act on this
     * pane.
     */
    public JTabbedPane getTabbedPane(){
        return this.panelAreaPrincipal;
    }

    private JCustomTabbedPane panelAreaPrincipal;

    private void initComponents() {
        panelAreaPrincipal = new JCustomTabbedPane();
        setBackground(new Color(212, 212, 212));
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // The pane starts at 408 by 283 and may grow without limit, with default container gaps on
        // every side.
        layout.setHorizontalGroup(layout.createParallelGroup(
                                                             GroupLayout.LEADING).add(layout.createSequentialGroup().addContainerGap().add(panelAreaPrincipal,
                                                                                                                                           GroupLayout.DEFAULT_SIZE,
                                                                                                                                           408,
                                                                                                                                           Short.MAX_VALUE).addContainerGap()));
        layout.setVerticalGroup(layout.createParallelGroup(
                                                           GroupLayout.LEADING).add(GroupLayout.TRAILING, layout.createSequentialGroup().addContainerGap().add(panelAreaPrincipal,
                                                                                                                                                               GroupLayout.DEFAULT_SIZE,
                                                                                                                                                               283,
                                                                                                                                                               Short.MAX_VALUE).addContainerGap()));

    }

    /**
     * Holds whatever definirNomeAbas returned during construction unless setNomeAbas replaces it;
     * nothing here keeps it in step with the actual tabs.
     */
    public String[] getNomeAbas() {
        return nomeAbas;
    }

    public void setNomeAbas(String[] nomeAbas) {
        this.nomeAbas = nomeAbas;
    }
}
