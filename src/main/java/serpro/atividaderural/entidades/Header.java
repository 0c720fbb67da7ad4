/*
 * Holds the fixed header fields of a declaration: system, exercise, base year, CPF and text
 * version. atualizar fills them from the constant "ARURAL", from AppInfo, and from the CPF of the
 * owning declaration's identifier. The owner is held through a WeakReference, so the header does
 * not keep the declaration alive on its own.
 */
package serpro.atividaderural.entidades;

import java.lang.ref.WeakReference;

import serpro.atividaderural.util.AppInfo;
import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.CPF;
import serpro.ppgd.negocio.ObjetoNegocio;

public class Header extends ObjetoNegocio {
    
    private WeakReference<DeclaracaoAtividadeRural> declaracaoAtividadeRural;
    
    private Alfa sistema;
    private Alfa exercicio;
    private Alfa anoBase;
    private CPF cpf;
    private Alfa versaoTxt;
    
    
    public Header(DeclaracaoAtividadeRural declaracao) {
        super();
        sistema = new Alfa(this, "Header_sistema", 8);
        exercicio = new Alfa(this, "Header_exercicio", 4);
        anoBase = new Alfa(this, "Header_ano_base", 4);
        // Unlike the other fields, the CPF is created with a null owner.
        cpf = new CPF(null, "header_cpf");
        versaoTxt = new Alfa(this, "Header_versao_txt", 3);
        
        declaracaoAtividadeRural = new WeakReference<DeclaracaoAtividadeRural>(declaracao);
    }

    
    public Alfa getSistema() {
        return sistema;
    }

    public Alfa getExercicio() {
        return exercicio;
    }

    public Alfa getAnoBase() {
        return anoBase;
    }

    public CPF getCpf() {
        return cpf;
    }

    public Alfa getVersaoTxt() {
        return versaoTxt;
    }
    
    
    public void atualizar(){
        sistema.setConteudo("ARURAL");
        // The exercise is one more than AppInfo.getExerciseYear(): if that returns N, exercicio
        // holds N+1.
        exercicio.setConteudo(String.valueOf(AppInfo.getExerciseYear() + 1));
        anoBase.setConteudo(AppInfo.getExercise());
        // get() returns null once the declaration has been collected, which would throw
        // NullPointerException here. Call atualizar only while the declaration is still
        // referenced.
        cpf.setConteudo(declaracaoAtividadeRural.get().getIdentificadorDeclaracao().getCpf());
        versaoTxt.setConteudo(AppInfo.getVersionText());
    }
}
